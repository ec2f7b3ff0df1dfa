// Stand-in for the image viewer library (com.origeek.imageViewer; working replacement).
package com.origeek.imageViewer.previewer

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue

/** Which vertical drags close the previewer. */
enum class VerticalDragType { None, Down, UpAndDown }

/** A thumbnail that a previewer page opens from and closes to (the stand-in opens and closes without the move). */
class TransformItemState(val key: Any? = null)

/**
 * Whether the full-screen previewer is open, and on which page. [open] and [close] fade it in and out over
 * [animationSpec]'s duration, during which [animating] is true.
 */
class ImagePreviewerState internal constructor(
    internal val animationSpec: AnimationSpec<Float>,
    val verticalDragType: VerticalDragType,
    pageCount: () -> Int,
    key: (Int) -> Any,
) {
    internal var pageCountState = mutableStateOf(pageCount)
    internal var keyState = mutableStateOf(key)
    val pageCount: Int get() = pageCountState.value()

    var visible: Boolean by mutableStateOf(false)
        private set
    var animating: Boolean by mutableStateOf(false)
        private set
    var initialPage: Int by mutableIntStateOf(0)
        private set
    var currentPage: Int by mutableIntStateOf(0)
        internal set

    val canOpen: Boolean get() = !visible && !animating
    val canClose: Boolean get() = visible && !animating

    suspend fun open(index: Int = 0) {
        initialPage = index
        currentPage = index
        animating = true
        visible = true
        try {
            kotlinx.coroutines.delay(durationMs())
        } finally {
            animating = false
        }
    }

    suspend fun openTransform(index: Int, itemState: TransformItemState) = open(index)

    suspend fun close() {
        animating = true
        try {
            kotlinx.coroutines.delay(durationMs())
        } finally {
            visible = false
            animating = false
        }
    }

    suspend fun closeTransform() = close()

    private fun durationMs(): Long =
        ((animationSpec as? androidx.compose.animation.core.TweenSpec<Float>)?.durationMillis ?: 0).toLong()
}

@Composable
fun rememberPreviewerState(
    animationSpec: AnimationSpec<Float> = tween(400),
    verticalDragType: VerticalDragType = VerticalDragType.None,
    pageCount: () -> Int,
    key: (Int) -> Any = { it },
): ImagePreviewerState {
    val currentPageCount by rememberUpdatedState(pageCount)
    val currentKey by rememberUpdatedState(key)
    return remember {
        ImagePreviewerState(animationSpec, verticalDragType, { currentPageCount() }, { currentKey(it) })
    }
}
