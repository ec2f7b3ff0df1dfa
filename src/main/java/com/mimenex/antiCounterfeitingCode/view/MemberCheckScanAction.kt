/*
 * A no-argument callback that checks the current user's mbrType before the scan permission
 * request. Type 2 gets an error message and no request. Any other value goes on to request
 * permissions, and so does no logged-in user, because the null-safe comparison yields false.
 */
package com.mimenex.antiCounterfeitingCode.view

import android.view.View
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 会员校验并执行扫码权限请求。
 */
class MemberCheckScanAction(
  private val scanCodePermissionState: MultiplePermissionsHandlerState,
  private val scope: CoroutineScope,
  private val localView: View
) : () -> Unit {
  override fun invoke() {
    val member = AccountKeeper.getCurrentUser()
    if (member?.mbrType == 2) {
      scope.launch {
        HudHelper.showErrorMessage(localView, "企业会员不能扫码领红包。")
      }
    } else {
      scanCodePermissionState.requestPermission()
    }
  }
}
