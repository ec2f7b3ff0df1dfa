/*
 * Closes the area dialog by setting its shared visibility flag to false.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

class MbrHomePageHideAreaDialog(private val isArea: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isArea.value = false
    }
}
