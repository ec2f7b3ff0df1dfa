/*
 * Turns the new-password String state into a callback that stores each value received.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

internal class NewPasswordChange(private val newPassword: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(str: String) {
        newPassword.value = str
    }
    
}
