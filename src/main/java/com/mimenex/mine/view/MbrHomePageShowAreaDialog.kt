/*
 * Opens the area dialog by setting its shared visibility flag to true.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

class MbrHomePageShowAreaDialog(private val isArea: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isArea.value = true
    }
}
