/*
 * Callable that hides the preview by setting the shared show flag false.
 */
package com.mimenex.base.widget.cascade

import androidx.compose.runtime.MutableState

internal class CascadePreviewDismiss(private val isShow: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isShow.value = false
    }
}
