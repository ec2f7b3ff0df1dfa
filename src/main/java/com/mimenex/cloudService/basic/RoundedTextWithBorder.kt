package com.mimenex.cloudService.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

/**
 * 带圆角与边框的文本控件
 * @param modifier Modifier 修饰符
 * @param text String 文本
 * @param textSize TextUnit 文本大小
 * @param horizontalPad Dp 水平方向padding值
 * @param verticalPad Dp 垂直方向padding值
 * @param cornerShape Dp 圆角值
 * @param bkgColor Color 背景色
 * @param textColor Color 文本颜色
 * @param borderColor Color 边框颜色
 * @param onClick Function0<Unit> 点击事件
 */
@Composable
fun RoundedTextWithBorder(
    modifier: Modifier = Modifier,
    text: String,
    textSize: TextUnit = 12.xfsp,
    horizontalPad: Dp = 10.xfdp,
    verticalPad: Dp = 6.xfdp,
    cornerShape: Dp = 4.xfdp,
    bkgColor: Color = Color.Transparent,
    textColor: Color = Color.Black,
    borderColor: Color = Color.Black,
    onClick: () -> Unit = {},
) {
    // Modifier order matters. Background and clip both use the rounded shape, and clip comes
    // before debouncedClickable and border, so anything they draw is cut to the corners. Padding
    // is applied last, so it sits inside the background, border and click area. That makes the
    // whole padded box clickable, not only the text.
    Text(
        text = text,
        modifier = modifier
            .background(bkgColor, shape = RoundedCornerShape(cornerShape))
            .clip(RoundedCornerShape(cornerShape))
            .debouncedClickable(onClick = { onClick() })
            .clipToBounds()
            .border(
                BorderStroke(
                    width = 1.xfdp,
                    color = borderColor
                ),
                shape = RoundedCornerShape(cornerShape)
            )
            .padding(horizontal = horizontalPad, vertical = verticalPad),
        color = textColor,
        fontSize = textSize,
        textAlign = TextAlign.Center
    )
}
