package com.mimenex.mine.model

/**
 * Amounts and counts are strings defaulting to "0"; parse them before doing arithmetic.
 */
class PromotionRewardMode {
    //总奖励
    val totalAward: String = "0"

    //已发放
    val alreadyAward: String = "0"

    //待发放/待提现
    val pendingWithdrawal: String = "0"

    //待入账
    val toBeCredited: String = "0"

    //推荐成员
    val mbrNum: String = "0"

    //推荐订单
    val orderNum: String = "0"

    //推荐金额
    val recommendAmount: String = "0"
}
