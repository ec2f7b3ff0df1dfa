/*
 * Wraps a permission handler state as a no-argument predicate that reports whether every requested
 * permission is granted.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState

/**
 * 权限状态检查器
 */
private class AllGrantedCheck(private val locationGettingState: MultiplePermissionsHandlerState) :
    () -> Boolean {
    override fun invoke(): Boolean = locationGettingState.allGranted
}
