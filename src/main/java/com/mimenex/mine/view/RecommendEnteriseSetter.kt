/*
 * Function object that stores each received string in the held recommendEnterise state.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

class RecommendEnteriseSetter(
    private val recommendEnterise: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        recommendEnterise.value = it
    }
}
