/*
 * Callback that calls requestPermission on the given multiple-permissions handler state each time
 * it is invoked.
 */
package com.mimenex.home.view.myengine.add

import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState

class RequestScanCodePermission(
    private val scanCodePermissionState: MultiplePermissionsHandlerState
) : () -> Unit {
    override fun invoke() {
        scanCodePermissionState.requestPermission()
    }
}
