/*
 * A singleton no-argument callback whose call chain ends in an empty body, so invoking it does
 * nothing.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

/** 工具栏默认的返回点击：不做任何事 */
internal object VehicleInspectToolbarBackLambda : () -> Unit {

    override fun invoke() {
        invokeAccessOnClick()
    }

    private fun invokeAccessOnClick() {
        invokeAccessOnClick1()
    }

    private fun invokeAccessOnClick1() {
    }

}
