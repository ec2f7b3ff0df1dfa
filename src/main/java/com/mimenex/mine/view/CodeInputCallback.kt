/*
 * Function object that writes each typed value into the shared code state.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

internal class CodeInputCallback(private val code: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        this.code.value = it
    }
}
