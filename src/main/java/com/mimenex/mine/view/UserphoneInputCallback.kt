/*
 * Function object that writes each typed value into the shared phone-number state.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

internal class UserphoneInputCallback(private val userphone: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        this.userphone.value = it
    }
}
