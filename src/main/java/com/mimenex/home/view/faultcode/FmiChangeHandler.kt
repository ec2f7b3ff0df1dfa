/*
 * Forwards each FMI text change unchanged to the view model's onFmiChanged.
 */
package com.mimenex.home.view.faultcode

/**
 * FMI变化处理类
 */
internal class FmiChangeHandler(
    private val viewModel: FaultCodeViewModel
) : (String) -> Unit {
    override fun invoke(fmi: String) {
        viewModel.onFmiChanged(fmi)
    }
}
