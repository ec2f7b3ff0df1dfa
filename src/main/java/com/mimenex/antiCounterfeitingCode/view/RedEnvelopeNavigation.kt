/*
 * Click callback for the red envelope entry. Users whose stored login type is 0 go to the login
 * page, and everyone else goes to the red envelope information page.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.antiCounterfeitingCode.navigation.DestAntiCounterfeitingCode
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.base.ex.createRoute
import com.mimenex.base.utils.MMKVUtils

/**
 * 红包点击处理器
 */
private class RedEnvelopeNavigation(
    private val unifyViewModel: AntiCounterfeitingCodeViewModel
) : () -> Unit {
    override fun invoke() = handleClick()
    
    private fun handleClick() {
        // The else branch builds the route with createRoute from three arguments: type "0",
        // isInsurance 0 and redPacket "redPacket".
        when (MMKVUtils.getInt("loginType")) {
            0 -> unifyViewModel.navigateTo("login_new_page")

            else -> unifyViewModel.navigateTo(
                DestAntiCounterfeitingCode.RedEnvelopeInformationPage.route.createRoute(
                    mapOf("type" to "0", "isInsurance" to 0, "redPacket" to "redPacket")
                )
            )
        }
    }
}
