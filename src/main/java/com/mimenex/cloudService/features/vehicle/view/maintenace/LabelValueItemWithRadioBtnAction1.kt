/*
 * Singleton `() -> Unit` object; calling it does nothing and returns immediately.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

internal object LabelValueItemWithRadioBtnAction1 : () -> Unit {
    override fun invoke() {}
}
