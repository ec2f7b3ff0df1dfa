/*
 * Click handler that hands the tab item's wrapped value to onSelectItem, then calls
 * onDismissRequest.
 */
package com.mimenex.home.view.service.maintenance

import com.mimenex.base.widget.compose.TabItem

class EngineCodeItemClick(
    val onSelectItem: (Any?) -> Unit,
    val item: TabItem<*>,
    val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelectItem(item.item)
        onDismissRequest()
    }

}
