/*
 * Hides any dialog whose visibility is driven by the given boolean state.
 */
package com.mimenex.mine.view.order

import androidx.compose.runtime.MutableState

class HideDialogAction(private val isShow: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isShow.value = false
    }
}
