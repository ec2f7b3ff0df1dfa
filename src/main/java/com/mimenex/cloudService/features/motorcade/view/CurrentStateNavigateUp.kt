/*
 * Adapts the state model into a no-argument callback whose every call forwards to its navigateUp.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.cloudService.features.motorcade.vm.CurrentStateModel

internal class CurrentStateNavigateUp(private val currentStateModel: CurrentStateModel) :
    () -> Unit {
    override fun invoke() = currentStateModel.navigateUp()
}
