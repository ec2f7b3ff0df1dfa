/*
 * Does nothing with the keyboard action it receives; one shared instance serves every caller.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.text.KeyboardActionScope

object MbrHomePageKeyboardActionNoop : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {

    }

}
