/*
 * Function object that writes each received string into the held userphone state.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

class UserphoneSetter(private val userphone: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        userphone.value = it
    }
}
