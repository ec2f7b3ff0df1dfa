/*
 * A no-argument callback that turns loading on, resets securityType to 0 and calls getScInfo with
 * whatever code codeState holds at that moment.
 */
package com.mimenex.antiCounterfeitingCode.view

import androidx.compose.runtime.MutableState
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel

/**
 * 发起验证码查询并触发加载态。
 */
class ScanCodeRetryAction(
  private val antiBGViewModel: AntiBGViewModel,
  private val codeState: MutableState<String>
) : () -> Unit {
  override fun invoke() {
    antiBGViewModel.isLoading.value = true
    antiBGViewModel.securityType=0
    antiBGViewModel.getScInfo(
      codeState.value
    )
  }
}
