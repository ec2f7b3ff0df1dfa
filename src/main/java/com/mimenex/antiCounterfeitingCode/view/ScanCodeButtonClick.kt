/*
 * Click callback for the scan button that claims red packets. Enterprise members see an error
 * message shown from a coroutine on the given scope. Everyone else sets the scan mode flag and
 * starts a permission request.
 */
package com.mimenex.antiCounterfeitingCode.view

import android.view.View

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 扫码按钮点击处理器
 */
private class ScanCodeButtonClick(
    private val antiBGViewModel: AntiBGViewModel,
    private val scanCodePermissionState: MultiplePermissionsHandlerState,
    private val scope: CoroutineScope,
    private val localView: View
) : () -> Unit {
    override fun invoke() = handleClick()
    
    private fun handleClick() {
        // 会员类型 2 为企业会员
        if (AccountKeeper.getCurrentUser()?.mbrType == 2) {
            scope.launch {
                HudHelper.showErrorMessage(localView, "企业会员不能扫码领红包。")
            }
        } else {
            // True makes StartScanAction post the scanned code as a red packet rather than open
            // the information page.
            antiBGViewModel.isType.value = true
            scanCodePermissionState.requestPermission()
        }
    }
}
