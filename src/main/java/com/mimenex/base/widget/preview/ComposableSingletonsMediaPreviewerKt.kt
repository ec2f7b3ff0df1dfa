/*
 * Holds one composable lambda, created once and shared, that draws the Add icon stretched to fill
 * its parent. It has no content description, so screen readers skip it.
 */
package com.mimenex.base.widget.preview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public object ComposableSingletonsMediaPreviewerKt {
    // "Add" icon filling all available space
    internal val addIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Add, null, Modifier.fillMaxSize())
    }
}
