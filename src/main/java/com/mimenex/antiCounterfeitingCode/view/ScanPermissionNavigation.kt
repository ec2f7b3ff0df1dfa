/*
 * Click callback for the security-code scan entry. Login type 0 sends the user to the login page.
 * Otherwise the scan mode flag is set to false and the permission request held in the state is
 * started.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState

/**
 * 扫码权限点击处理器
 */
private class ScanPermissionNavigation(
    private val antiBGViewModel: AntiBGViewModel,
    private val scanCodePermissionState: MultiplePermissionsHandlerState,
    private val unifyViewModel: AntiCounterfeitingCodeViewModel
) : () -> Unit {
    override fun invoke() = handleClick()

    private fun handleClick() {
        val loginType = MMKVUtils.getInt("loginType")
        when (loginType) {
            0 -> unifyViewModel.navigateTo("login_new_page")
            else -> {
                // False makes StartScanAction open the security-code information page instead of
                // posting a red packet.
                antiBGViewModel.isType.value = false
                scanCodePermissionState.requestPermission()
            }
        }
    }
}
