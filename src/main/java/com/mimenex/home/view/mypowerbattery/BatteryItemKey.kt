/*
 * Builds a lazy-list key from an item's string form and index, e.g. "X-3".
 */
package com.mimenex.home.view.mypowerbattery

import com.mimenex.home.model.response.BatteryInfo

internal object BatteryItemKey : (Int, BatteryInfo) -> Any {
    override fun invoke(index: Int, item: BatteryInfo): Any {
        return "$item-$index"
    }
}
