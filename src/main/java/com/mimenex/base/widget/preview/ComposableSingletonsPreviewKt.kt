/*
 * Holds one shared composable lambda that draws the default-sized Close icon tinted white. It has
 * no content description.
 */
package com.mimenex.base.widget.preview

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

public object ComposableSingletonsPreviewKt {
    // White "Close" icon
    internal val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, null, tint = Color.White)
    }
}
