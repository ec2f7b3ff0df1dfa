/*
 * Builds one clickable cell for a Row: a full-height box that takes its weighted share of the
 * row's width, fills with a background color and centers the given content.
 */
package com.mimenex.base.widget.swipebox.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.SwipeContent(
    background: Color = Color.White,
    weight: Float = 1f,
    onClick: () -> Unit,
    content: @Composable (() -> Unit)
) {
    // A zero or negative weight throws IllegalArgumentException before anything is laid out; for
    // example, 0f fails here.
    require(weight > 0.0) { "invalid weight $weight; It must be greater than zero" }
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .weight(weight)
            .background(background)
            .clickable {
                onClick.invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        content.invoke()
    }
}
