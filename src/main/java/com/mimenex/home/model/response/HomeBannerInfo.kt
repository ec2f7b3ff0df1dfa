package com.mimenex.home.model.response

import com.google.gson.annotations.SerializedName

/**
 * @param elements 对应接口 elementVOList
 */
data class HomeBannerInfo(
    @SerializedName("elementVOList") val elements: List<BannerItem> = emptyList(),
    val decName: String? = null,
    val remark: String? = null,
)
