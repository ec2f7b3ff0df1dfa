// Stand-in for sheets-compose-dialogs core (com.maxkeppeker.sheets.core, the library's real package name; working replacement).
package com.maxkeppeker.sheets.core.models.base

/** A dialog button with [text]. */
data class SelectionButton(val text: String)
