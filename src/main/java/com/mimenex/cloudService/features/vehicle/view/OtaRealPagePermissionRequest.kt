/*
 * A callback that asks the wrapped multiple-permissions handler state to request its permissions
 * each time it is called.
 */
package com.mimenex.cloudService.features.vehicle.view

import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState

private class OtaRealPagePermissionRequest(
    private val callPhonePermissionState: MultiplePermissionsHandlerState,
) : Function0<Unit> {
    override fun invoke() {
        callPhonePermissionState.requestPermission()
    }
}
