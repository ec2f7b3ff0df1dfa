/*
 * Immutable UI state pairing a view state with a list of service messages that is empty by
 * default.
 */
package com.mimenex.mine.view.message

import com.mimenex.base.widget.compose.ViewState
import com.mimenex.mine.model.UserServiceMsg

data class MineMessageServiceUiState(
    val viewState: ViewState,
    val msgItems: List<UserServiceMsg> = emptyList(),
)
