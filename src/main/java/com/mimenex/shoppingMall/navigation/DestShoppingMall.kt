/*
 * Defines the route strings of the shopping mall screens as a sealed set of singleton data
 * objects, each carrying one fixed route value that screens can be looked up by.
 */
package com.mimenex.shoppingMall.navigation

/**
 * Routes containing braces, such as the search history pattern with cityId and searchFor or both
 * web view patterns with url, are route templates whose placeholders must be filled with argument
 * values before navigating; the other routes are used as written.
 */
sealed class DestShoppingMall(val route: String) {
    /**
     * 商城首页
     */
    data object ShoppingMallPage : DestShoppingMall("shopping_mall_page")

    /**
     * 互动活动
     */
    data object InteractionActivitiesPage : DestShoppingMall("interaction_activities_page")

    /**
     * 卡券中心
     */
    data object CardRollCenterPage : DestShoppingMall("card_roll_center_page")

    /**
     * 直播
     */
    data object LiveBroadcastPage : DestShoppingMall("live_broadcast_page")

    /**
     * 搜索记录
     */
    data object SearchHistoryPage : DestShoppingMall("search_history_page/{cityId}/{searchFor}")

    /**
     * 商品销售推广宣传-商品列表
     */
    data object SalesPromotionPage : DestShoppingMall("sales_list_page")

    /**
     * 假货举报列表
     */
    data object CounterfeitGoodsReportPage : DestShoppingMall("report_list_page")

    /**
     * 假货举报-举报添加
     */
    data object CounterfeitGoodsReportAddPage : DestShoppingMall("report_add_page")

    /**
     * shopping 直播 H5
     */
    data object ShoppingWebView : DestShoppingMall("shopping_webView_page/{url}")

    /**
     * shopping 直播 H5
     */
    data object ShoppingScreenThroughWebView : DestShoppingMall("screen_through_webView_page/{url}")
}
