/*
 * Joins the item's toString and its index, so "A" at index 2 gives the key "A-2".
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import com.mimenex.base.widget.compose.TabItem

private object FaultMsgKeyFormatter : (Int, TabItem<*>) -> Any {
    override fun invoke(index: Int, item: TabItem<*>): Any {
        return item.toString() + "-" + index
    }
}
