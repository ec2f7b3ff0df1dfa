/*
 * Keyboard action handler whose invoke ignores its scope and does nothing.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.text.KeyboardActionScope

internal object EmptyKeyboardActionHandler : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {}
}
