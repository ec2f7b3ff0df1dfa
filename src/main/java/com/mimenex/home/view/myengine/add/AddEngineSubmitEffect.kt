/*
 * Suspending callable that asks the view model to submit the add-engine parameters.
 */
package com.mimenex.home.view.myengine.add

class AddEngineSubmitEffect(
    private val viewModel: AddEngineViewModel
) {
    suspend operator fun invoke() {
        viewModel.submitParamsToAddEngine()
    }
}
