/*
 * Dismiss callback that closes the preview from a coroutine launched on the given scope.
 */
package com.mimenex.base.widget.preview

import com.mimenex.base.widget.modal.ModalState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ModalDismissAction(
    private val scope: CoroutineScope,
    private val onClose: (() -> Unit)?,
    private val state: ModalState
) : () -> Unit {
    override operator fun invoke() {
        scope.launch {
            // A non-null onClose returns Unit, so the elvis is skipped and only the caller's
            // callback runs; without onClose the modal state is hidden.
            onClose?.invoke() ?: state.hide()
        }
    }
}
