/*
 * Callback that opens the industry selection dialog by setting the passed-in MutableState to true.
 */
package com.mimenex.home.view.myengine.add

import androidx.compose.runtime.MutableState

class OpenIndustrySelectDialog(
    private val showIndustrySelectDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showIndustrySelectDialog.value = true
    }
}
