/*
 * Exposes the engine code search click as a no-argument function that forwards to the view model.
 */
package com.mimenex.home.view.scanner

/**
 * 扫码表单页的发动机编号搜索动作
 */
internal class ScannerFormsScreenEngineCodeSearchAction(private val viewModel: ScannerFormsViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.onEngineCodeSearchClicked()
    }
}
