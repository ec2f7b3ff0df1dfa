/*
 * Callback returning the permission state's allGranted flag, read anew on each call rather than
 * captured once.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState

private class LocationGrantedCheck(
    private val locationGettingState: MultiplePermissionsHandlerState,
) : () -> Boolean {
    override fun invoke(): Boolean = locationGettingState.allGranted
}
