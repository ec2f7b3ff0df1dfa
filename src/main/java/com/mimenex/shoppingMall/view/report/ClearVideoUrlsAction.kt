/*
 * Sets both video URL fields on the view model to empty strings.
 */
package com.mimenex.shoppingMall.view.report

class ClearVideoUrlsAction(private val reportViewMode: CounterfeitGoodsReportViewMode) : () -> Unit {
    override fun invoke() {
        reportViewMode.videoUrl1 = ""
        reportViewMode.videoUrl = ""
    }
}
