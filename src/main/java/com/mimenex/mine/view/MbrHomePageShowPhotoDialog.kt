/*
 * Shows the photo dialog by setting its shared Compose visibility flag to true.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

/*
获取头像
 */
class MbrHomePageShowPhotoDialog(private val isMbrPhotoDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isMbrPhotoDialog.value = true
    }
}
