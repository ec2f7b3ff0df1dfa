/*
 * Copies each text change from the code input field into the shared code state.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.runtime.MutableState

internal class CodeUpdater(private val codeState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        codeState.value = text
    }
}
