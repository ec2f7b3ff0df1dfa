/*
 * Wraps the permission handler state's allGranted flag as a no-argument Boolean function, usable
 * wherever a lambda is expected.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState

/**
 * 定位权限授权检查
 */
class LocationGrantedCheck(private val locationGettingState: MultiplePermissionsHandlerState) : () -> Boolean {
    override fun invoke(): Boolean {
        return locationGettingState.allGranted
    }
}
