/*
 * Adds a single sticky header to a lazy list. The header shows one engine through EngineItem, with
 * each click callback bound to that engine.
 */
package com.mimenex.home.view.myengine

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import com.mimenex.home.model.response.EngineInfo

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.EngineItemsStickyHeader(
    item: EngineInfo,
    oneKeyClick: (EngineInfo) -> Unit,
    openMaintainManualClick: (EngineInfo) -> Unit,
    openSettingClick: (EngineInfo) -> Unit,
) {
    // stickyHeader is experimental foundation API, hence the opt-in. The header stays pinned at
    // the top while the rows below it scroll.
    stickyHeader {
        EngineItem(
            item = item,
            oneKeyClick = { oneKeyClick(item) },
            openMaintainManualClick = { openMaintainManualClick(item) },
            openSettingClick = { openSettingClick(item) },
        )
    }
}
