// Stand-in for sheets-compose-dialogs core (com.maxkeppeker.sheets.core, the library's real package name; working replacement).
package com.maxkeppeker.sheets.core.models.base

import androidx.compose.runtime.Composable

/** The top of a dialog. */
sealed class Header {
    /** A header drawn by [content]. */
    class Custom(val content: @Composable () -> Unit) : Header()
}
