/*
 * Drag callback that discards every pointer change and drag offset, so drags handled through it
 * change nothing.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

object DragCallback : (PointerInputChange, Offset) -> Unit {
    override fun invoke(centers: PointerInputChange, dragAmount: Offset) {
        // 空实现，不做任何处理
    }
}
