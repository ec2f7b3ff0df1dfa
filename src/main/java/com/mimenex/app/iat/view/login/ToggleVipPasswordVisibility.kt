/*
 * Callback that flips the given Boolean visibility state each time it is invoked.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.runtime.MutableState

class ToggleVipPasswordVisibility(private val vipPasswordVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        vipPasswordVisible.value = !vipPasswordVisible.value
    }
}
