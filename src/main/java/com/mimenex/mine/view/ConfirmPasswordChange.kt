/*
 * Turns a String state into a callback that stores each value it receives.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

internal class ConfirmPasswordChange(private val confirmPassword: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(str: String) {
        confirmPassword.value = str
    }
}
