/*
 * Reports whether every permission in the wrapped multiple-permissions state has been granted.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState

class LocationPermissionGranted(
    private val locationGettingState: MultiplePermissionsHandlerState
) : () -> Boolean {
    override fun invoke(): Boolean = locationGettingState.allGranted
}
