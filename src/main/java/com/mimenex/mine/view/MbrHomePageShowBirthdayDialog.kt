/*
 * Shows the birthday dialog by setting its shared Compose visibility flag to true.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

/*
显示生日
 */
class MbrHomePageShowBirthdayDialog(private val isBirthdayDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isBirthdayDialog.value = true
    }
}
