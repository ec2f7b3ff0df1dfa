package com.mimenex.home.view.service.maintenance

import com.mimenex.base.widget.compose.TabItem

class EngineCodeItemKey(val key: (Int, TabItem<*>) -> Any, val items: List<TabItem<*>>) : (Int) -> Any {
    /**
     * index must be a valid index into items, or items[index] throws.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
