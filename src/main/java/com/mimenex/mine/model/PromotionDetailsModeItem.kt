package com.mimenex.mine.model

/**
 * awardNum and isGrant have no defaults, so callers must always pass both.
 */
data class PromotionDetailsModeItem(
    val awardNum: Double, //推荐奖励
    val createDate: String? = "", //创建时间
    val isGrant: Int, //是否发放 1.是 0.否
    val orderNo: String? = "" //订单编号
)
