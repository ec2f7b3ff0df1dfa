/*
 * Turns the view model into a no-argument callable that navigates to the web view page.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.base.keeper.WebViewConnect

class ReviewListType2Navigation(private val unifyViewModel: AntiCounterfeitingCodeViewModel) :
   () -> Unit {
    override fun invoke() {
        // The {url} placeholder stays literal because it has no $, and the address follows as a
        // query argument ending in type=2.
        unifyViewModel.navigateTo("shopping_webView_page/{url}?url=${WebViewConnect.H5_REVIEW_LIST}?type=2")
    }
}
