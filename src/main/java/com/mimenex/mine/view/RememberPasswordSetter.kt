/*
 * Copies each checked Boolean into the held isRememberPassword state, fitting a checkbox-style
 * callback.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

class RememberPasswordSetter(
    private val isRememberPassword: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        isRememberPassword.value = checked
    }
}
