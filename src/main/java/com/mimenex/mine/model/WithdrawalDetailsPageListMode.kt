package com.mimenex.mine.model

/**
 * 提现明细列表
 *
 */
data class WithdrawalDetailsPageListMode(
    val currPage: Int? = 0,
    val list: MutableList<WithdrawalDetailsPageItemMode>? = null,
    val pageSize: Int? = 0,
    val totalCount: Int? = 0,
    val totalPage: Int? = 0
)
