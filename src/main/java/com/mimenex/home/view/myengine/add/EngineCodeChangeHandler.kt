/*
 * A (String) -> Unit that passes each edited engine code to the view model's onEngineCodeChange.
 */
package com.mimenex.home.view.myengine.add

class EngineCodeChangeHandler(
    private val viewModel: AddEngineViewModel
) : (String) -> Unit {
    override fun invoke(engineCode: String) {
        viewModel.onEngineCodeChange(engineCode)
    }
}
