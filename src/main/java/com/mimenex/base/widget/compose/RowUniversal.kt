/*
 * Wraps Row so callers can set a gap and an alignment without building an Arrangement.
 */
package com.mimenex.base.widget.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 通用行：子项之间留 spacing 间距，默认垂直居中。
 */
@Composable
fun RowUniversal(
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit
) {
    // spacedBy puts space only between children. For example, three children with 8.dp spacing get
    // two 8.dp gaps and none at the ends.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = verticalAlignment,
        content = content
    )
}
