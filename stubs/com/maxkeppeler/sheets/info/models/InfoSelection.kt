// Stand-in for sheets-compose-dialogs info (com.maxkeppeler.sheets.info, an info dialog; working replacement).
package com.maxkeppeler.sheets.info.models

import com.maxkeppeker.sheets.core.models.base.SelectionButton

/** The buttons of an info dialog; a click runs its handler and then closes the dialog. */
class InfoSelection(
    val positiveButton: SelectionButton? = null,
    val negativeButton: SelectionButton? = null,
    val onNegativeClick: (() -> Unit)? = null,
    val onPositiveClick: () -> Unit,
)
