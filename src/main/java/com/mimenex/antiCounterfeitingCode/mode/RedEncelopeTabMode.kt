/*
 * Defines the tabs of a red-packet template page, each pairing an icon resource, a label and a
 * navigation route. itemTabs returns them in declaration order. Routes combine a placeholder
 * pattern with a concrete query value.
 */
package com.mimenex.antiCounterfeitingCode.mode

import com.mimenex.antiCounterfeitingCode.R
import com.mimenex.base.keeper.WebViewConnect

enum class RedEncelopeTabMode(
    res: Int,
    tabName: String,
    tabRoute: String,
) {
    EXTENDED(res = R.mipmap.ybsq_icon, tabName = "延保申请", tabRoute = "shopping_webView_page/{url}?url=${WebViewConnect.H5_WARRANTY_ADD}?redPacket="),//延保申请
    /**
     * The route fills securityCode with the fixed value 0.
     */
    CODE(res = R.mipmap.smyzw_icon, tabName = "扫码领红包", tabRoute ="anti_counterfeiting_code_information_page/{securityCode}?securityCode=0"),//扫码领红包
    STROLL(res = R.mipmap.gyg_icon, tabName = "逛一逛", tabRoute ="screen_through_webView_page/{url}?url=${WebViewConnect.H5_PARTS_MALL}"),//逛一逛
    PLAY(res = R.mipmap.gyg_icon, tabName = "玩一玩", tabRoute ="interaction_activities_page"),//玩一玩
    EXCHANGE(res = R.mipmap.exchange_icon, tabName = "兑一兑", tabRoute ="screen_through_webView_page/{url}?url=${WebViewConnect.H5_POINT_GOODS_INDEX}"),//兑一兑
    SEE(res = R.mipmap.see_icon, tabName = "看一看", tabRoute ="live_broadcast_page"),//看一看
    /**
     * Shares its route with SEE, so both tabs open the same page.
     */
    PROVINCE(res = R.mipmap.sheng_icon, tabName = "省一省", tabRoute ="live_broadcast_page"),//省一省
    ;

    val res: Int = res // 图标
    val tabName: String = tabName // Tab显示内容
    val tabRoute: String = tabRoute // Tab启动页面
    companion object{
        /**
         * 模版页面tab页面
         */
        fun itemTabs(): Array<RedEncelopeTabMode> {
            // Builds a new array on each call, in declaration order.
            return entries.toTypedArray()
        }
    }

}
