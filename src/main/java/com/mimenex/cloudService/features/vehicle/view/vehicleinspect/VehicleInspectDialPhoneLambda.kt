/*
 * A stateless singleton callback that hands a fixed number to PhoneUtils.dial when invoked.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

import com.blankj.utilcode.util.PhoneUtils

internal object VehicleInspectDialPhoneLambda : () -> Unit {

    override fun invoke() {
        invokeAccessDial()
    }

    private fun invokeAccessDial() {
        invokeAccessDial1()
    }

    private fun invokeAccessDial1() {
        // Every invocation passes this same hard-coded number.
        PhoneUtils.dial("4000000000")
    }
}
