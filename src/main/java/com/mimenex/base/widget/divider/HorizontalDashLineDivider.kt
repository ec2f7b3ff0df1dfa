/*
 * Draws a horizontal dashed divider: a Canvas that fills the available width and is exactly
 * `thickness` tall, with one line stroked across its vertical middle. Dashes and spaces are both
 * `gap` long.
 */
package com.mimenex.base.widget.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.toPx

/**
 * @description: 虚线分割线（水平方向）
 */
@Composable
fun HorizontalDashLineDivider(
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    thickness: Dp = DividerDefaults.Thickness,
    gap: Dp = getXfdp(2)
) {
    // 定义虚线的间隔长度
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(gap.toPx(), gap.toPx()))
    // The canvas height equals the stroke width, so a line at half the height covers it exactly.
    // With thickness 1dp, the stroke spans 0 to 1dp around y = 0.5dp.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(thickness)
    ) {
        val strokeWidth = thickness.toPx() // 将 Dp 转换为像素（Px）
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = strokeWidth,
            pathEffect = pathEffect
        )
    }
}


@Preview(showBackground = true)
@Composable
fun PreviewHorizontalDashLineDivider() {
    // Renders with every default: black, DividerDefaults.Thickness and a dash of getXfdp(2).
    HorizontalDashLineDivider()
}
