/*
 * Function object that writes each typed value into the shared password state.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

internal class PasswordInputCallback(private val password: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        this.password.value = it
    }
}
