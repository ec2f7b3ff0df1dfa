/*
 * Row-scoped swipe action with a text slot, delegating all work to SwipeContent.
 */
package com.mimenex.base.widget.swipebox.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.SwipeText(
    background: Color = Color.White,
    weight: Float = 1f,
    onClick: () -> Unit,
    text: @Composable () -> Unit
) {
    // Arguments pass through unchanged; the text lambda becomes the content slot.
    SwipeContent(
        background = background,
        weight = weight,
        onClick = onClick,
        content = text
    )
}
