/*
 * Separate singleton no-op `() -> Unit`, usable wherever a parameterless callback is expected.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

internal object LabelValueItemWithRadioBtnAction2 : () -> Unit {
    override fun invoke() {}
}
