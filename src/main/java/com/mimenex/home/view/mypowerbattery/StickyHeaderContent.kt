/*
 * Renders a single fixed BatteryItem as a sticky list header, and clicks on it pass that same
 * BatteryInfo to onSettingClick.
 */
package com.mimenex.home.view.mypowerbattery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mimenex.home.model.response.BatteryInfo

internal class StickyHeaderContent(
    private val item: BatteryInfo,
    private val onSettingClick: (BatteryInfo) -> Unit
) {
    @Composable
    fun invoke(stickyHeader: LazyItemScope) {
        BatteryItem(item, { onSettingClick.invoke(item) })
    }
}
