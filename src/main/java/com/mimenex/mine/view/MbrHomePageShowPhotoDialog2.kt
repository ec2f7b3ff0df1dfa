/*
 * Sets the photo dialog flag to true, just as MbrHomePageShowPhotoDialog does.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

class MbrHomePageShowPhotoDialog2(private val isMbrPhotoDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isMbrPhotoDialog.value = true
    }
}
