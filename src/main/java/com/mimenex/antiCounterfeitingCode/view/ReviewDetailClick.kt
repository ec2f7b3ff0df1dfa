/*
 * Click handler that sends the shared view model to the web view route, passing the review detail
 * page address as the url query value.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.base.keeper.WebViewConnect

/**
 * 复核详情点击事件处理类 - 处理用户点击复核详情的操作
 *
 * @property unifyViewModel 主ViewModel实例
 */
class ReviewDetailClick(
    private val unifyViewModel: AntiCounterfeitingCodeViewModel
) : () -> Unit {

    /**
     * 触发导航到复核详情页面
     */
    override fun invoke() {
        unifyViewModel.navigateTo("shopping_webView_page/{url}?url=${WebViewConnect.H5_REVIEW_DETAIL}")
    }
}
