/*
 * (String) -> Unit callback that writes each received string into the username state.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.runtime.MutableState

class UsernameChangeHandler(private val username: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        username.value = text
    }
}
