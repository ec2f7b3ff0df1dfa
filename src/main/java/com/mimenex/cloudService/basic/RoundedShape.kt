/*
 * Defines a Compose Shape that outlines the whole layout box as a rounded rectangle with one
 * corner radius on all four corners. createOutline builds a fresh Path on each call from the given
 * size, and it ignores layout direction and density, so the radius is taken as raw pixels.
 */
package com.mimenex.cloudService.basic

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

data class RoundedShape(
    val cornerRadius: CornerRadius
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The rectangle runs from the origin to the full size, so a 100x40 box with radius 8,8
        // gets an 8-pixel curve at each corner.
        val path = Path().apply {
            addRoundRect(
                RoundRect(
                    left = 0f,
                    top = 0f,
                    right = size.width,
                    bottom = size.height,
                    topLeftCornerRadius = cornerRadius,
                    topRightCornerRadius = cornerRadius,
                    bottomRightCornerRadius = cornerRadius,
                    bottomLeftCornerRadius = cornerRadius,
                )
            )
        }

        // The path is wrapped in a Generic outline rather than a Rounded one.
        return Outline.Generic(path)
    }
}
