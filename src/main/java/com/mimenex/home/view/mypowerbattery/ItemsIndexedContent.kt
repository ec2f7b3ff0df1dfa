/*
 * Renders the list row at index i as a BatteryItem, and a click on it passes that row's
 * BatteryInfo to onSettingClick. An index outside items throws.
 */
package com.mimenex.home.view.mypowerbattery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mimenex.home.model.response.BatteryInfo

class ItemsIndexedContent(
    private val items: List<BatteryInfo>,
    private val onSettingClick: (BatteryInfo) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]
        BatteryItem(
            item,
            { onSettingClick(item) })
    }
}
