/*
 * Hides the sex dialog by setting its shared visibility flag to false.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

/*
隐藏性别
 */
class MbrHomePageHideSexDialog(private val isSexDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isSexDialog.value = false
    }

}
