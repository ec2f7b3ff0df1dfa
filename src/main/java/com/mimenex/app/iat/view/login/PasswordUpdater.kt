/*
 * Copies each text change from the password input field into the shared password state.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.runtime.MutableState

internal class PasswordUpdater(private val passwordState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        passwordState.value = text
    }
}
