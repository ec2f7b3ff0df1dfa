/*
 * Drag callback that ignores each pointer change and offset; used by the drag gesture handler.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal object DragNoOpHandler : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) = Unit
}
