package com.mimenex.shoppingMall.view

import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState

/**
 * 定位权限
 */
class LocationGrantedCheck(private val locationGettingState: MultiplePermissionsHandlerState)
    : () -> Boolean {
    override fun invoke(): Boolean {
        return locationGettingState.allGranted
    }
}
