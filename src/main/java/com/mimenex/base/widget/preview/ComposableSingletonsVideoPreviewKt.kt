/*
 * Holds one shared composable lambda for a toolbar back button that draws a white Close icon with
 * a fixed width. Unlike the other Close icon, it carries a content description for accessibility
 * services.
 */
package com.mimenex.base.widget.preview

import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfdp

public object ComposableSingletonsVideoPreviewKt {
    // White "Close" icon used as the toolbar back button
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            "toolbar back button",
            Modifier.width(32.xfdp),
            Color.White
        )
    }
}
