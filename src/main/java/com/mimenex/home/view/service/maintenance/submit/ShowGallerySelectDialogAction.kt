/*
 * Callback that only sets the shared dialog state to true and never resets it to false.
 */
package com.mimenex.home.view.service.maintenance.submit

import androidx.compose.runtime.MutableState

private class ShowGallerySelectDialogAction(private val showGallerySelectDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showGallerySelectDialog.value = true
    }
}
