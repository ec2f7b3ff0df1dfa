package com.mimenex.home.view.service.maintenance

import com.mimenex.base.widget.compose.TabItem

class EngineCodeItemContentType(val items: List<TabItem<*>>) : (Int) -> Any? {
    // The item is read but no content type is assigned.
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, as it does for the key.
        items[index]
        return null
    }
}
