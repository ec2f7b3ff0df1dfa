/*
 * Click handler that runs an engine info search for the entered code, or posts a warning message
 * instead when the code is null or empty.
 */
package com.mimenex.home.view.myengine.add

import com.mimenex.home.view.scanner.HudMessageState

class EngineInfoSearchClick(
    private val uiState: AddEngineUiState,
    private val viewModel: AddEngineViewModel
) : () -> Unit {
    override fun invoke() {
        val code = uiState.engineCode.orEmpty()
        if (code.isNotEmpty()) {
            viewModel.onEngineInfoSearch(code)
        } else {
            viewModel.messageState = HudMessageState.Warning("请输入发动机编号查询")
        }
    }
}
