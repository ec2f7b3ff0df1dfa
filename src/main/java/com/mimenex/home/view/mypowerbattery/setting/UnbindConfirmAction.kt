/*
 * Confirms the unbind by passing the stored value to the click handler, then hides the dialog once
 * that call returns.
 */
package com.mimenex.home.view.mypowerbattery.setting

import androidx.compose.runtime.MutableState

class UnbindConfirmAction (
    private val unBindingClick: (String) -> Unit,
    private val value: String,
    private val isShow: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        unBindingClick(value)
        isShow.value = false
       }

}
