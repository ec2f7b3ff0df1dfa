/*
 * Gives every row a null content type, though reading items[index] still throws for an
 * out-of-range index.
 */
package com.mimenex.home.view.mypowerbattery

import com.mimenex.home.model.response.BatteryInfo

class ItemsIndexedContentType(
    private val items: List<BatteryInfo>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
