/*
 * Declares the anti-counterfeiting code feature's navigation routes as a sealed class, so each
 * screen is one object whose route string may carry {name} path placeholders.
 */
package com.mimenex.antiCounterfeitingCode.navigation

sealed class DestAntiCounterfeitingCode(val route: String) {
    data object AntiCounterfeitingCodePage : DestAntiCounterfeitingCode(route = "ant_counterfeiting_code_page")
    /**
     * Navigating here must fill four path arguments in this order: amount, isInsurance,
     * oneAmountTips, redPacket.
     */
    data object MyRedEnvelope : DestAntiCounterfeitingCode(route = "red_envelope_page/{amount}/{isInsurance}/{oneAmountTips}/{redPacket}")
    //保险红包领取详情页
    data object RedEnvelopeInformationPage : DestAntiCounterfeitingCode(route = "red_envelope_information_page/{type}/{isInsurance}/{redPacket}")
    //防伪码信息详情页
    data object AntiCounterfeitingCodeInformationPage : DestAntiCounterfeitingCode(route = "anti_counterfeiting_code_information_page/{securityCode}")
    //手动输入红包码
    data object MyInput : DestAntiCounterfeitingCode(route = "my_input_page")
    //异常领取审核
    data object RedEnvelopeApprovePage : DestAntiCounterfeitingCode(route = "red_envelope_approve_page")
}
