/*
 * Opens the web view page, filling the route's url query parameter with
 * WebViewConnect.H5_VERIFIED_MBR.
 */
package com.mimenex.mine.view

import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.mine.viewmodel.MineViewModel

internal class NavVerifiedWebView(
    private val mineViewModel: MineViewModel,
) : Function0<Unit> {
    override fun invoke() {
        mineViewModel.navigateTo("shopping_webView_page/{url}?url=${WebViewConnect.H5_VERIFIED_MBR}")
    }
}
