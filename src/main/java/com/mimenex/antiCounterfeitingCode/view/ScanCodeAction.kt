/*
 * Starts a scan from the context's activity and handles only a "success" result. A non-empty value
 * is cut down to a code and stored in codeState. The code is then either handed back to the
 * previous screen or looked up with getScInfo. An empty value shows a scan-failure message. Both
 * branches run in coroutines on the given scope.
 */
package com.mimenex.antiCounterfeitingCode.view

import android.content.Context
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableState
import com.mimenex.antiCounterfeitingCode.R
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.base.ex.findActivity
import com.mimenex.base.scan.ScanMaster
import com.mimenex.base.widget.hud.HudHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 扫码回调：解析码值后按 SecurityType 回传或调用接口。
 */
class ScanCodeAction(
  private val context: Context,
  private val scope: CoroutineScope,
  private val localView: View,
  private val antiBGViewModel: AntiBGViewModel,
  private val unifyViewModel: AntiCounterfeitingCodeViewModel,
  private val codeState: MutableState<String>
) : () -> Unit {
  override fun invoke() {
    ScanMaster.startScan(findActivity(context)) { code, value ->

      if (code == "success") {
        if (!value.isNullOrEmpty()) {
          scope.launch {
            // For "a=123" the code is "123". With no "=" the whole value is kept. For "a=1=2" only
            // "1" is taken.
            val parts: List<String> = value.split("=") // 根据 "=" 分割字符串

            codeState.value = if (parts.size > 1) parts[1] else value

            // securityType 1 and 2 both return the code under the key "code". Any other value
            // starts a lookup: loading is turned on and the type is reset to 0 first.
            if (antiBGViewModel.securityType == 1) {
              unifyViewModel.popBackStackWithResult("code", codeState.value)
            } else if (antiBGViewModel.securityType == 2) {
              unifyViewModel.popBackStackWithResult("code", codeState.value)
            } else {
              antiBGViewModel.isLoading.value = true
              antiBGViewModel.securityType=0
              antiBGViewModel.getScInfo(codeState.value)
            }
            Log.v("saomazsj", value)
          }
        } else {
          scope.launch {
              HudHelper.showErrorMessage(localView, context.getString(R.string.red_scan_fail))
          }
        }
      }
    }
  }
}
