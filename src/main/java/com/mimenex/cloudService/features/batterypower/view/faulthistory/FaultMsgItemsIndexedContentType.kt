/*
 * Returns null as the content type for every index, after reading items[index], which throws if
 * the index is out of range.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import com.mimenex.base.widget.compose.TabItem

private class FaultMsgItemsIndexedContentType(val items: List<TabItem<*>>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
