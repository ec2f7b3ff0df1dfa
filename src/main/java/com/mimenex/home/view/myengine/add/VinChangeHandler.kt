/*
 * Passes each changed VIN string on to the view model's onVinChanged.
 */
package com.mimenex.home.view.myengine.add

class VinChangeHandler(
    private val viewModel: AddEngineViewModel
) : (String) -> Unit {
    override fun invoke(vin: String) {
        viewModel.onVinChanged(vin)
    }
}
