/*
 * A callback that calls setMotorcade(true) on the view model each time it runs; it never passes
 * false.
 */
package com.mimenex.cloudService.features.home.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

internal class MotorcadeOnClick(
    private val cloudServiceViewModel: CloudServiceViewModel
) : () -> Unit {
    override fun invoke() {
        cloudServiceViewModel.setMotorcade(true)
    }
}
