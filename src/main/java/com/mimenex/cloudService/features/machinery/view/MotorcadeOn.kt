/*
 * Click handler that always passes true to setMotorcade; it never turns motorcade off.
 */
package com.mimenex.cloudService.features.machinery.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

class MotorcadeOn(
    private val viewModel: CloudServiceViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.setMotorcade(true)
    }
}
