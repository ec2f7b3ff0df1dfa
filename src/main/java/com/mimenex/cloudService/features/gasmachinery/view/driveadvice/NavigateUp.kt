/*
 * Callback that forwards each invocation to the view model's navigateUp, holding only that view
 * model reference.
 */
package com.mimenex.cloudService.features.gasmachinery.view.driveadvice

import com.mimenex.cloudService.features.gasmachinery.vm.GasDrivingAdviceViewModel

class NavigateUp(
    private val gasDrivingAdviceViewModel: GasDrivingAdviceViewModel
) : () -> Unit {
    override fun invoke() {
        gasDrivingAdviceViewModel.navigateUp()
    }
}
