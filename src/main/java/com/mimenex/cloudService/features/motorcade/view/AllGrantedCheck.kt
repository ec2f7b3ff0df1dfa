/*
 * Exposes a permission handler state as a no-argument Boolean function.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState

private class AllGrantedCheck(
    private val locationGettingState: MultiplePermissionsHandlerState,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Read fresh on each call, never cached.
        return locationGettingState.allGranted
    }
}
