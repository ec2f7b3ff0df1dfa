/*
 * Handles a submit tap: it hides the software keyboard when a controller exists, then calls
 * onSubmitClicked. A null controller skips only the hide step.
 */
package com.mimenex.home.view.faultcode

import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * 提交按钮点击处理类
 */
internal class SubmitClickHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: FaultCodeViewModel
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        viewModel.onSubmitClicked()
    }
}
