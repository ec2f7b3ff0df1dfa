/*
 * Builds the web page URLs opened in web views from a base host chosen by
 * CoreApp.instance.testMode. Constants ending in "=" expect the caller to append an id, for
 * example H5_ORDER_DETAIL plus an order id. The others are complete page addresses.
 */
package com.mimenex.base.keeper

import com.mimenex.base.CoreApp

/**
 * webView路由
 */
object WebViewConnect {

    /**
     * Evaluated once, when the object is first touched, so a later change to testMode does not
     * switch hosts for any constant here.
     */
    val BASE_H5_URL = if (CoreApp.instance.testMode) {
        "https://h5-test.example/"
    } else {
        "https://h5.example/"
    }

    /**
     * A second base host, chosen by the same flag.
     */
    val BASE_WX: String = if (CoreApp.instance.testMode) {
        "https://web-test.example/"
    } else {
        "https://web.example/"
    }

    // 促销详情页
    val H5_PROMOTION_DETAIL = "${BASE_H5_URL}promotionDetail?id="

    // 配件商城
    val H5_PARTS_MALL = BASE_H5_URL
    // 配件商城详情
    val H5_PARTS_MALL_ITEM = "${BASE_H5_URL}?goodsType="

    // 配件详情
    val H5_PARTS_DETAIL = "${BASE_H5_URL}partsDetail?id="

    // 收藏
    val H5_COLLECT_RECORDS = "${BASE_H5_URL}collectRecords"

    // 查看物流
    val H5_VIEW_LOGISTICS = "${BASE_H5_URL}viewLogistics?orderId="

    // 评价列表
    val H5_REVIEW_LIST = "${BASE_H5_URL}reviewList"

    // 大力神列表
    val H5_HEROES_LIST = "${BASE_H5_URL}heroesList"

    // 浏览历史
    val H5_BROWSING_HISTORY = "${BASE_H5_URL}browsingHistory"

    // 订单评价
    val H5_ORDER_EVALUATE = "${BASE_H5_URL}orderEvaluate"

    // 积分兑换商品
    val H5_POINT_GOODS_INDEX = "${BASE_H5_URL}pointGoodsIndex"

    // 活动详情
    val H5_ACTIVITY_INDEX = "${BASE_H5_URL}activityIndex?actId="

    // 质保卡列表
    val H5_WARRANTY_LIST = "${BASE_H5_URL}warrantyList"

    // 新增质保卡
    val H5_WARRANTY_ADD = "${BASE_H5_URL}addWarranty"

    // 评价质保卡
    val H5_EVALUATE = "${BASE_H5_URL}evaluate?orderId="

    // 订单详情
    val H5_ORDER_DETAIL = "${BASE_H5_URL}orderDetail?orderId="

    // 申请售后
    val H5_APPLY = "${BASE_H5_URL}apply?orderId="

    // 售后详情
    val H5_APPLY_DETAILS = "${BASE_H5_URL}applyDetails?id="

    // 提供注册信息
    val H5_VERIFIED_MBR = "${BASE_H5_URL}verifiedMbr"

    // 质保卡详情
    val H5_REVIEW_DETAIL = "${BASE_H5_URL}reviewDetail"

    // 发票开具
    val H5_INVOICE_FORM = "${BASE_H5_URL}invoiceForm?orderId="

    // 购物车
    val H5_SHOPPING_CART = "${BASE_H5_URL}shoppingCart"
}
