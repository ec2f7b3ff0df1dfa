/*
 * Starts the shared scanner from the activity behind the context and routes its result by the scan
 * mode flag. Non-empty text either fills the scan-code request and submits it, or opens the
 * security-code information page with the text URL-encoded. Empty text shows a failure message.
 * Follow-up work runs in coroutines on the given scope.
 */
package com.mimenex.antiCounterfeitingCode.view

import android.content.Context
import android.net.Uri
import android.view.View

import com.mimenex.antiCounterfeitingCode.R
import com.mimenex.antiCounterfeitingCode.navigation.DestAntiCounterfeitingCode
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.base.ex.findActivity
import com.mimenex.base.scan.ScanMaster
import com.mimenex.base.widget.hud.HudHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 扫码操作处理器
 */
internal class StartScanAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val localView: View,
    private val antiBGViewModel: AntiBGViewModel,
    private val unifyViewModel: AntiCounterfeitingCodeViewModel
) : () -> Unit {
    override fun invoke() = handleScan()
    
    /**
     * 处理扫码操作
     */
    private fun handleScan() {
        val activity = context.findActivity()
        ScanMaster.startScan(activity) { result, msg ->
            if (result == "success") {
                if (!msg.isNullOrEmpty()) {
                    scope.launch {
                        // True (set by ScanCodeAction) posts a red packet; false (set by
                        // ScanPermissionNavigation) opens the security-code information page.
                        if (antiBGViewModel.isType.value == true) {
                            antiBGViewModel.postScanCode.value.terminalType =
                                "APP"

                            // Splitting on "=" turns "a=123" into ["a","123"] and stores "123".
                            // Text with no "=" is stored whole, and with several "=" only the
                            // second piece is kept.
                            val redPacket = msg.split("=")
                            antiBGViewModel.postScanCode.value.redPacket =
                                if (redPacket.size > 1) redPacket[1] else msg
                            antiBGViewModel.getscanCode()
                        } else {
                            // Uri.encode escapes reserved characters such as ? and & so the code
                            // stays one query value.
                            unifyViewModel.navigateTo(
                                DestAntiCounterfeitingCode.AntiCounterfeitingCodeInformationPage.route
                                        + "?securityCode=" + Uri.encode(msg)
                            )
                        }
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
