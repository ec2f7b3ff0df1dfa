/*
 * Draws a vertical dashed divider: a Canvas that fills the available height and is `thickness`
 * wide, with one line stroked down its middle. Dashes and spaces are both `gap` long.
 */
package com.mimenex.base.widget.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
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
 * @description: 虚线分割线（垂直方向）
 */
@Composable
fun VerticalDashLineDivider(
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    thickness: Dp = DividerDefaults.Thickness,
    gap:Dp = getXfdp(2)
) {
    //定义虚线的间隔长度
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(gap.toPx(), gap.toPx()))

    // The canvas width is set to the stroke width, so the stroke fills the canvas horizontally.
    Canvas(
        modifier = modifier
            .fillMaxHeight()
            .width(thickness)
    ) {
        val strokeWidth = thickness.toPx() // 将 Dp 转换为像素（Px）
        drawLine(
            color = color,
            start = Offset(thickness.toPx() / 2, 0f),
            end = Offset(thickness.toPx() / 2, size.height),
            strokeWidth = strokeWidth,
            pathEffect   = pathEffect
        )
    }
}


@Preview(showBackground = true)
@Composable
fun PreviewVerticalDashLineDivider() {
    // Renders with every default; showBackground gives the black dashes a backdrop in the preview.
    VerticalDashLineDivider()
}
