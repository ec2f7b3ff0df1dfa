/*
 * Shared callback that does nothing, for places that need a () -> Unit.
 */
package com.mimenex.cloudService.features.batterypower.view

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
