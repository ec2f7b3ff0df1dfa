/*
 * Renders the row for one list index: it looks up the TabItem, builds a 40-unit-high row whose
 * click is debounced and disabled for the already selected item, and fills the row with
 * EngineCodeItemRow.
 */
package com.mimenex.home.view.service.maintenance

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.base.widget.compose.TabItem

class EngineCodeItemContent(
    val items: List<TabItem<*>>,
    val onSelectItem: (Any?) -> Unit,
    val onDismissRequest: () -> Unit
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        with(lazyItemScope) {
            // index must be within items, or this lookup throws.
            val item = items[index]
            RowUniversal(
                modifier = Modifier
                    .height(40.xfdp)
                    .debouncedClickable(
                        enabled = item.selected.not(),
                        onClick = EngineCodeItemClick(onSelectItem, item, onDismissRequest)
                    ),
                spacing = 5.xfdp,
            ) {
                // The row helper is built for this item, then invoked with this RowScope so its
                // children lay out inside the row.
                EngineCodeItemRow(item)(this)
            }
        }
    }

}
