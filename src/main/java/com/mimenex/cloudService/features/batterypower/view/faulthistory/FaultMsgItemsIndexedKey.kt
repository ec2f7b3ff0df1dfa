/*
 * Builds the lazy list key for a row by passing its index and its item to the supplied key
 * function.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import com.mimenex.base.widget.compose.TabItem

private class FaultMsgItemsIndexedKey(val key: (Int, TabItem<*>) -> Any, val items: List<TabItem<*>>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
