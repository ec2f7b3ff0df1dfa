/*
 * A no-argument callback that asks the shared permission handler state to request its permissions,
 * with no account check first.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState

/**
 * 触发扫码相关权限请求。
 */
class RequestPermissionAction(
  private val scanCodePermissionState: MultiplePermissionsHandlerState
) : () -> Unit {
  override fun invoke() {
    scanCodePermissionState.requestPermission()
  }
}
