/*
 * Composable that only invokes the given indicator with the supplied tab positions.
 */
package com.mimenex.base.widget.cascade

import androidx.compose.runtime.Composable

@Composable
internal fun TabIndicatorContent(
    indicator: @Composable (List<TabPosition>) -> Unit,
    tabPositions: List<TabPosition>
) {
    indicator(tabPositions)
}
