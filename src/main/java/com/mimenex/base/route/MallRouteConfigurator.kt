package com.mimenex.base.route

import com.mimenex.base.keeper.WebViewConnect

/**
 * mall
 */
object MallRouteConfigurator {

    /**
     * Parts Detail Page
     */
    fun buildNavigateToPartDetailPage(
        goodsId: Long?,
        goodsType: Long?
    ): String {
        // goodsId goes straight after the detail URL with no separator. goodsType follows an
        // encoded '&' (%26), so it stays inside the url argument. A null argument is written as
        // the text "null".
        return "screen_through_webView_page/url?url=${WebViewConnect.H5_PARTS_DETAIL}$goodsId%26goodsType=$goodsType"
    }

    /**
     * Promotion Detail Page
     */
    fun buildNavigateToPromotionDetailPage(dataId: Long?): String {
        // A null dataId is appended as "null".
        return "shopping_webView_page/url?url=${WebViewConnect.H5_PROMOTION_DETAIL}$dataId"
    }

    /**
     * 交互View Show Page
     * @param elementLink link appended to the H5 base url
     */
    fun buildNavigateToInteractivePage(elementLink: String?): String {
        // elementLink is joined to the base URL unencoded. A null link becomes "null".
        return "shopping_webView_page/url?url=${WebViewConnect.BASE_H5_URL}$elementLink"
    }

    /**
     * Part Mall Page
     */
    fun buildNavigateToPartPage(): String {
        return "screen_through_webView_page/url?url=${WebViewConnect.H5_PARTS_MALL}"
    }

}
