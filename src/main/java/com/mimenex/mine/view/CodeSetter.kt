/*
 * Function object that writes each received string into the held code state.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

class CodeSetter(
    private val code: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        code.value = it
    }
}
