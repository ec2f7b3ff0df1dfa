/*
 * Shows a 40dp light-gray circular spinner centered in the enclosing Box.
 */
package com.mimenex.base.widget.map

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 灰色转圈等待
 */
@Composable
fun BoxScope.GrayCenterLoading() {
    // No progress value is passed, so the indicator spins indefinitely; 0xFFCCCCCC is fully opaque
    // light gray.
    CircularProgressIndicator(
        modifier = Modifier
            .size(40.dp)
            .align(Alignment.Center),
        color = Color(0xFFCCCCCC)
    )
}
