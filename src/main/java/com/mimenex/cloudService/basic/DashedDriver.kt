/*
 * Draws dashed divider lines on a Compose Canvas by stepping from the start edge and drawing one
 * short segment per step until the canvas extent is passed. The horizontal line converts its dash
 * and gap from Dp, while the vertical one uses fixed pixel values.
 */
package com.mimenex.cloudService.basic

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.mimenex.base.ex.getXfdp

/**
 * 水平虚线view
 * @param modifier 使用的布局约束
 * @param color  虚线的颜色
 * @param dashLength 虚线的长度
 * @param gapLength 虚线的间隔
 * @param thickness 虚线的宽度
 * */
@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    dashLength: Dp = getXfdp(4),
    gapLength: Dp = getXfdp(4),
    thickness: Dp = getXfdp(1)
) {
    // The canvas height equals the stroke thickness, and its width comes only from the caller's
    // modifier, so a zero width draws nothing.
    Canvas(
        modifier = modifier
            .height(thickness)
    ) {
        val width = size.width
        val height = size.height
        var startX = 0f
        // Each step advances by dash plus gap in pixels. For example, at density 2, 4dp dashes and
        // gaps give 8px dashes every 16px, so a 100px width gets seven dashes starting at 0, 16,
        // …, 96.
        while (startX < width) {
            drawLine(
                color = color,
                start = Offset(startX, 0f),
                end = Offset(startX + dashLength.toPx(), 0f),
                strokeWidth = thickness.toPx()
            )
            startX += dashLength.toPx() + gapLength.toPx()
        }
    }
}


/**
 * 竖直虚线view，虚线长度与间隔固定为5px
 * @param lineTotalLength 虚线的总长度
 * @param lineWidth 虚线的宽度
 * */
@Composable
fun VerticalDashedLine(
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    lineTotalLength:Dp = getXfdp(24),
    lineWidth:Dp = getXfdp(1)
) {
    Canvas(modifier = modifier.size(getXfdp(1),lineTotalLength)) {
        val height = size.height
        var startY = 0f
        // These values are raw pixels, not scaled by density, so at a 48px height dashes start at
        // 0, 10, 20, 30 and 40.
        val dashLength = 5f
        val gapLength = 5f
        while (startY < height) {
            drawLine(
                color = color,
                start = Offset(0f, startY),
                end = Offset(0f, startY + dashLength),
                strokeWidth = lineWidth.toPx()
            )
            startY += dashLength + gapLength
        }
    }
}
