/*
 * Opens the refund detail web page for one refund list item through the view model's navigator.
 */
package com.mimenex.mine.view.order

import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.mine.viewmodel.MineViewModel

class NavigateRefundDetailAction(private val viewModel: MineViewModel, private val item: OrderRefundListItemMode) : () -> Unit {
    override fun invoke() {
        // The refund id is appended directly to the base detail address, with no separator added
        // here.
        val url = "${WebViewConnect.H5_APPLY_DETAILS}${item.refundId}"
        viewModel.navigateTo("shopping_webView_page/{url}?url=${url}")
    }
}
