/*
 * Draws a grid of repeated text over a composable after its content, so the text sits on top. All
 * cells share one alignment offset, computed once from the measured text box and the cell size,
 * and each copy is rotated about the centre of its own text box.
 */
package com.mimenex.base.widget.watermark

import android.graphics.Paint
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * 水印配置
 * @param text 水印文字
 * @param textSize 文字大小（px）
 * @param textColor 文字颜色
 * @param rowCount 水印行数
 * @param columnCount 水印列数
 * @param alignment 文字在每个格子中的对齐方式
 * @param rotateAngle 文字旋转角度（度）
 */
class WaterMarkConfig(
    val text: String,
    val textSize: Float,
    val textColor: Color,
    val rowCount: Int,
    val columnCount: Int,
    val alignment: Alignment,
    val rotateAngle: Float,
)

/**
 * 在内容之上按 rowCount x columnCount 的格子平铺水印文字，每格内按 alignment 放置并旋转 rotateAngle。
 */
fun Modifier.waterMark(enable: Boolean, config: WaterMarkConfig): Modifier {
    /**
     * When disabled, the modifier chain is returned unchanged and no draw step is added.
     */
    if (!enable) return this
    return drawWithContent {
        drawContent()
        val paint = Paint().apply {
            isAntiAlias = true
            color = config.textColor.toArgb()
            textSize = config.textSize
        }
        // Counts below 1 become 1, so a zero or negative count draws one cell covering the whole
        // area instead of dividing by zero.
        val rows = config.rowCount.coerceAtLeast(1)
        val columns = config.columnCount.coerceAtLeast(1)
        val cellWidth = size.width / columns
        val cellHeight = size.height / rows
        val textWidth = paint.measureText(config.text)
        val textHeight = paint.fontMetrics.let { it.descent - it.ascent }
        // Offset inside a cell: Alignment.Center with a 100x40 text in a 200x100 cell gives (50,
        // 30). The direction is fixed to left-to-right.
        val offset = config.alignment.align(
            IntSize(textWidth.roundToInt(), textHeight.roundToInt()),
            IntSize(cellWidth.roundToInt(), cellHeight.roundToInt()),
            LayoutDirection.Ltr
        )
        for (row in 0 until rows) {
            for (column in 0 until columns) {
                val x = column * cellWidth + offset.x
                val y = row * cellHeight + offset.y
                rotate(config.rotateAngle, pivot = androidx.compose.ui.geometry.Offset(x + textWidth / 2, y + textHeight / 2)) {
                    // drawText takes a baseline y, so subtracting the negative ascent moves the
                    // text down until y becomes its top edge.
                    drawContext.canvas.nativeCanvas.drawText(config.text, x, y - paint.fontMetrics.ascent, paint)
                }
            }
        }
    }
}
