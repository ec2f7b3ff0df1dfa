/*
 * Hides the photo preview dialog by setting its Compose state flag to false; calling it while the
 * dialog is already hidden changes nothing.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.runtime.MutableState

private class BoxPhotoPreviewDismissAction(
    private val showImgPreviewDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showImgPreviewDialog.value = false
    }
}
