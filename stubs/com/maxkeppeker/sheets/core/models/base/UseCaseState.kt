// Stand-in for sheets-compose-dialogs core (com.maxkeppeker.sheets.core, the library's real package name; working replacement).
package com.maxkeppeker.sheets.core.models.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** Whether a dialog is shown. [hide] tells [onCloseRequest] when a shown dialog closes. */
class UseCaseState(visible: Boolean, internal var onCloseRequest: ((UseCaseState) -> Unit)?) {
    var visible: Boolean by mutableStateOf(visible)
        private set

    internal var lastVisibleParam: Boolean = visible

    fun show() {
        visible = true
    }

    fun hide() {
        if (!visible) return
        visible = false
        onCloseRequest?.invoke(this)
    }
}

/** A dialog state, shown at first when [visible]; a later change of [visible] shows or hides it. */
@Composable
fun rememberUseCaseState(
    visible: Boolean = false,
    onCloseRequest: ((UseCaseState) -> Unit)? = null,
): UseCaseState {
    val state = remember { UseCaseState(visible, onCloseRequest) }
    state.onCloseRequest = onCloseRequest
    if (visible != state.lastVisibleParam) {
        state.lastVisibleParam = visible
        if (visible) state.show() else state.hide()
    }
    return state
}
