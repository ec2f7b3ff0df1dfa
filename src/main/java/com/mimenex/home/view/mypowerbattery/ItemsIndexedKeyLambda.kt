/*
 * Turns a key function of index and item into one taking only the index, by looking up
 * items[index].
 */
package com.mimenex.home.view.mypowerbattery

import com.mimenex.home.model.response.BatteryInfo

class ItemsIndexedKeyLambda(
    private val key: (Int, BatteryInfo) -> Any,
    private val items: List<BatteryInfo>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
