/*
 * Pointer-input block that runs drag detection with a handler that does nothing, so drags are
 * recognised but ignored.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private class DragGestureHandler : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectDragGestures(onDrag = DragNoOpHandler)
    }
}
