// Stand-in for sheets-compose-dialogs info (com.maxkeppeler.sheets.info, an info dialog; working replacement).
package com.maxkeppeler.sheets.info.models

import androidx.compose.runtime.Composable

/** The text of an info dialog, and what is drawn below it. */
sealed class InfoBody {
    class Default(
        val bodyText: String,
        val postBody: (@Composable () -> Unit)? = null,
    ) : InfoBody()
}
