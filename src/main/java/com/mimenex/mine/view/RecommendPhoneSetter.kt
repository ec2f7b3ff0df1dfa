/*
 * Function object that stores each received string in the held recommendPhone state.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

class RecommendPhoneSetter(
    private val recommendPhone: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        recommendPhone.value = it
    }
}
