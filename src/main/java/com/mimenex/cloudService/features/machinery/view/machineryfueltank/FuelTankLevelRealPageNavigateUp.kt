/*
 * Returns a lambda that defers the view model's navigateUp, so it runs only when the back action
 * fires.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel

fun fuelTankLevelRealPageNavigateUp(
    viewModel: MachineryFuelTankLevelViewModel
): () -> Unit {
    return {
        viewModel.navigateUp()
    }
}
