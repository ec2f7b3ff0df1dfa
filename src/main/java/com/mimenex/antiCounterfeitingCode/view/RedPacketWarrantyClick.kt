/*
 * Click handler that sends the shared view model to the web view route that opens the warranty
 * page.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.base.keeper.WebViewConnect

/**
 * 红包质保点击事件处理类 - 处理用户点击红包质保的操作
 *
 * @property unifyViewModel 主ViewModel实例
 * @property redPacket 红包信息
 */
class RedPacketWarrantyClick(
    private val unifyViewModel: AntiCounterfeitingCodeViewModel,
    private val redPacket: String
) : () -> Unit {

    /**
     * 触发导航到红包质保页面
     */
    override fun invoke() {
        // The literal {url} stays in the route pattern, and redPacket is joined to the address
        // inside the url query value without any encoding.
        unifyViewModel.navigateTo("shopping_webView_page/{url}?url=${WebViewConnect.H5_WARRANTY_ADD}?redPacket=${redPacket}")
    }
}
