/*
 * Detects drag gestures, passing each drag to DragCallback, which ignores it; suspends while
 * detection runs.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectShoppingDrag() {
    detectDragGestures(
        onDrag = DragCallback
    )
}
