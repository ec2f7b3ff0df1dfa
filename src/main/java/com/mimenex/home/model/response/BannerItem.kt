/*
 * Describes one banner element from a Gson-parsed response, with alternate image URLs mapped from
 * the JSON keys that end in 1. Its click target is classified by comparing linkType against string
 * codes. Each check matches a different literal, so at most one is true; a null or unknown
 * linkType makes all of them false.
 */
package com.mimenex.home.model.response

import com.google.gson.annotations.SerializedName

/**
 * linkType is compared as text, so the checks below match "1" through "5" exactly, and a value
 * such as "01" matches none.
 */
data class BannerItem(
    // linkType,内容链接类型,1:海报；2:优惠券详情；3：商品详情；4：互动中心；5：分类
    val decId: Int = 0,
    val linkType: String? = null,
    @SerializedName("elementLink")
    val elementLink: String? = null,
    @SerializedName("elementRemark")
    val elementRemark: String? = null,
    val dataId: Long? = null,
    val goodsId: Long? = null,
    val goodsType: Long? = null,
    @SerializedName("elementImgUrl")
    val elementImgUrl: String? = null,
    @SerializedName("elementImgUrl1")
    val elementImgUrlExternal: String? = null,
    @SerializedName("longImgUrl")
    val longImgUrl: String? = null,
    @SerializedName("longImgUrl1")
    val longImgUrlExternal: String? = null,
    val validateStart: String? = null, // 开始时间
    val validateEnd: String? = null // 结束时间
) {

    /**
     * 是否为长图点击类型，type为1表示长图点击
     */
    val isLongImageType: Boolean
        get() = linkType == "1"

    /**
     * 是否为优惠券类型，type为2表示优惠券点击
     */
    val isDiscountType: Boolean
        get() = linkType == "2"


    /**
     * 是否为商品类型，type为3表示商品点击
     */
    val isGoodsType: Boolean
        get() = linkType == "3"

    /**
     * 是否为互动中心类型，type为4表示互动中心
     */
    val isInteractiveActivityType: Boolean
        get() = linkType == "4"

    /**
     * 是否为分类类型，type为5表示分类
     */
    val isCategoryType: Boolean
        get() = linkType == "5"
}
