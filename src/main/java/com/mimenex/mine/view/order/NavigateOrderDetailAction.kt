/*
 * Opens the order detail web page for one order item through the view model's navigator.
 */
package com.mimenex.mine.view.order

import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.mine.viewmodel.MineViewModel

class NavigateOrderDetailAction(private val viewModel: MineViewModel, private val item: OrderItemMode) : () -> Unit {
    override fun invoke() {
        // The "%26" is an encoded "&", so orderGroupId stays inside the url argument instead of
        // becoming a separate route parameter. For example, order 12 in group 5 gives
        // url=...12%26orderGroupId=5.
        viewModel.navigateTo("shopping_webView_page/{url}?url=${WebViewConnect.H5_ORDER_DETAIL}${item.orderId}%26orderGroupId=${item.orderGroupId}")
    }
}
