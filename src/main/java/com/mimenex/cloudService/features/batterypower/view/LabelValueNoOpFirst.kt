/*
 * A callback object whose invoke does nothing, usable wherever a () -> Unit is required.
 */
package com.mimenex.cloudService.features.batterypower.view

private object LabelValueNoOpFirst : () -> Unit {
    override fun invoke() {}
}
