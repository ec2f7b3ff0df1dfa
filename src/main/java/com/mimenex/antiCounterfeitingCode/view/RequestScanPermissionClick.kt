/*
 * Click handler that only starts the permission request held by the passed state; this class does
 * not read the result.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState

/**
 * 扫码权限请求点击事件处理类
 *
 * 用于处理用户点击扫码时的权限请求操作
 *
 * @property scanCodePermissionState 多权限处理状态对象
 */
class RequestScanPermissionClick(private val scanCodePermissionState: MultiplePermissionsHandlerState) :
    () -> Unit {

    /**
     * 请求扫码权限
     */
    override fun invoke() {
        scanCodePermissionState.requestPermission()
    }
}
