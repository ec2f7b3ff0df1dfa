/*
 * Stacks an optional light grey divider and the item's content in a full-width Column.
 */
package com.mimenex.base.widget.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 分组列表项：addDivider 时在内容上方画一条分割线。
 */
@Composable
fun SectionUniversalItem(
    modifier: Modifier = Modifier,
    addDivider: Boolean = true,
    content: @Composable () -> Unit
) {
    // fillMaxWidth follows the caller's modifier, so a width set there comes first and wins.
    Column(modifier = modifier.fillMaxWidth()) {
        if (addDivider) HorizontalDivider(color = Color(0xFFEEEEEE))
        content()
    }
}
