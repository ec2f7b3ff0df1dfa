/*
 * Draws a fixed-height rounded button. Both background forms become one Brush. Then the caller's
 * modifier, height, clip, background, optional border and click are applied in that order, with
 * the label centred.
 */
package com.mimenex.base.widget.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

/**
 * A rounded text button. [backgroundColors] (two or more) paint a horizontal gradient and win
 * over [backgroundColor]; a border is drawn when [borderWidth] > 0. [fontSize] is in xfsp.
 */
@Composable
fun XFButton(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: Int = 14,
    textColor: Color = Color.White,
    onClick: () -> Unit,
    backgroundColor: Color = Color(0xFF155BD4),
    backgroundColors: List<Color>? = null,
    cornerRadius: Dp = 0.dp,
    borderWidth: Dp = 0.dp,
    borderColor: Color = Color.Transparent,
) {
    val shape = RoundedCornerShape(cornerRadius)
    // A list with fewer than two colours falls back to backgroundColor, painted as a two-stop
    // gradient of that one colour so a single Brush path serves both cases. For example,
    // listOf(red) gives plain backgroundColor.
    val brush = if (backgroundColors != null && backgroundColors.size > 1) Brush.horizontalGradient(backgroundColors)
    else Brush.horizontalGradient(listOf(backgroundColor, backgroundColor))
    // Clipping before clickable keeps the press ripple inside the rounded shape. A height set in
    // the caller's modifier comes first, so it wins over 44 xfdp.
    Box(
        modifier = modifier
            .height(44.xfdp)
            .clip(shape)
            .background(brush, shape)
            .then(if (borderWidth > 0.dp) Modifier.border(borderWidth, borderColor, shape) else Modifier)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = textColor, fontSize = fontSize.xfsp, fontWeight = fontWeight)
    }
}
