/*
 * Draws one engine row in an index-based lazy list. It takes the item at the given index and
 * renders it with EngineItem, passing click callbacks that are bound to that item.
 */
package com.mimenex.home.view.myengine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mimenex.home.model.response.EngineInfo

private class EngineItemsIndexedContent(
    private val items: List<EngineInfo>,
    private val oneKeyClick: (EngineInfo) -> Unit,
    private val openMaintainManualClick: (EngineInfo) -> Unit,
    private val openSettingClick: (EngineInfo) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index beyond the list throws before anything is drawn.
        val item = items[index]
        // Each wrapper lambda captures this row's item, so the outer callbacks receive the engine
        // that was tapped.
        EngineItem(
            item = item,
            oneKeyClick = { oneKeyClick(item) },
            openMaintainManualClick = { openMaintainManualClick(item) },
            openSettingClick = { openSettingClick(item) },
        )
    }
}
