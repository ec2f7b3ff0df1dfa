// Stand-in for the image viewer library (com.origeek.imageViewer; working replacement).
package com.origeek.imageViewer.viewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntSize

/** A page drawn by composable [content] instead of an image; [intrinsicSize] is the size the content reports. */
class ComposeModel(val content: @Composable ComposeModel.() -> Unit) {
    var intrinsicSize: IntSize by mutableStateOf(IntSize.Zero)
        private set

    fun updateIntrinsicSize(size: IntSize) {
        intrinsicSize = size
    }
}
