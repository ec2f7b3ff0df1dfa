/*
 * Wraps the view model's navigateUp call as a no-argument function for back navigation.
 */
package com.mimenex.home.view.scanner

/**
 * 扫码表单页的导航回退动作
 */
internal class ScannerFormsPageNavigateUpAction(private val viewModel: ScannerFormsViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.navigateUp()
    }
}
