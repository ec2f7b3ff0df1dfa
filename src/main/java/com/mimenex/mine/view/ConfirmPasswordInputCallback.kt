/*
 * Function object that writes each typed value into the shared confirm-password state.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

internal class ConfirmPasswordInputCallback(private val confirmPassword: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        this.confirmPassword.value = it
    }
}
