/*
 * Draws a drawable centered in the enclosing Box, with a translucent gray oval behind it and the
 * image lifted above it, both sized from the caller's Size lambda. The lambda is read inside the
 * draw and layer blocks rather than during composition, so a changing Size redraws without
 * recomposing.
 */
package com.mimenex.base.widget.map

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import kotlin.ranges.coerceAtLeast

/**
 *  图标居中显示
 */
@Composable
fun BoxScope.UIMarkerInScreenCenter(
    @DrawableRes resID: Int,
    dragDropAnimValueProvider: () -> Size,
) {
    Image(
        painterResource(resID),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.Center)
            .drawBehind {
                // Gray at 70% opacity for the oval.
                val color = Color.Gray.copy(alpha = 0.7f)
                // The oval is centered horizontally and its top sits 18px above the image's
                // center; for a 48x48 image and a 20x10 oval, topLeft is (14, 6).
                drawOval(
                    color,
                    topLeft = Offset(
                        x = size.width / 2 - dragDropAnimValueProvider().width / 2,
                        y = size.height / 2 - 18.0f
                    ),
                    size = dragDropAnimValueProvider()
                )
            }
            .graphicsLayer {
                // Lifts the image by half the oval width, at least 2.5px, so a width of 20 gives
                // -10px; drawBehind comes before graphicsLayer in the chain, so the oval is not
                // shifted.
                translationY = -(dragDropAnimValueProvider().width.coerceAtLeast(5.0f) / 2)
            }
    )
}
