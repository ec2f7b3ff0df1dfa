/*
 * Forwards each SPN text change unchanged to the view model's onSpnChanged.
 */
package com.mimenex.home.view.faultcode

/**
 * SPN变化处理类
 */
internal class SpnChangeHandler(
    private val viewModel: FaultCodeViewModel
) : (String) -> Unit {
    override fun invoke(spn: String) {
        viewModel.onSpnChanged(spn)
    }
}
