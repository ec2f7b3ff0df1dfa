/*
 * Key function that joins item.toString() and the index with a hyphen, so index 3 ends in "-3".
 */
package com.mimenex.home.view.service.maintenance

import com.mimenex.base.widget.compose.TabItem

object EngineCodeItemLabel : (Int, TabItem<*>) -> Any {
    override fun invoke(index: Int, item: TabItem<*>): Any = item.toString() + "-" + index
}
