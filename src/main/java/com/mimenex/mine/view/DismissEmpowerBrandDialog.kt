/*
 * Closes the dialog by writing false into the shared visibility state.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

class DismissEmpowerBrandDialog(private val isShow: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isShow.value = false
    }

}
