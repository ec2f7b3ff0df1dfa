package com.mimenex.home.view.service.maintenance

import com.mimenex.base.widget.compose.TabItem

class EngineCodeItemKey(val key: (Int, TabItem<*>) -> Any, val items: List<TabItem<*>>) : (Int) -> Any {
    /**
     * p1 must be a valid index into items, or items[p1] throws.
     */
    override fun invoke(p1: Int): Any = key(p1, items[p1])
}
