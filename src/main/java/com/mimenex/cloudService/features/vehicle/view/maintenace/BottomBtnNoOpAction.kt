package com.mimenex.cloudService.features.vehicle.view.maintenace

/**
 * A single shared callback that does nothing and returns Unit.
 */
private object BottomBtnNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
