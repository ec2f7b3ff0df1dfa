/*
 * (String) -> Unit callback that writes each received string into the password state.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.runtime.MutableState

class MbrPasswordChangeHandler(private val mbrPassword: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        mbrPassword.value = text
    }
}
