/*
 * A back-press callback. When securityType is 1 or 2, it only resets the type to 0 and does not
 * navigate. For any other type, it navigates up through unifyViewModel.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel

/**
 * 返回时重置 SecurityType 或让 unifyViewModel 出栈。
 */
class SecurityTypeBackAction(
  private val antiBGViewModel: AntiBGViewModel,
  private val unifyViewModel: AntiCounterfeitingCodeViewModel
) : () -> Unit {
  override fun invoke() {
    if(antiBGViewModel.securityType == 1||antiBGViewModel.securityType==2){
      antiBGViewModel.securityType=0
    }else{
      unifyViewModel.navigateUp()
    }
  }
}
