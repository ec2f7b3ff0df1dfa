package com.mimenex.mine.model

/**
 *    desc   : 提现明细列表项数据
 */
data class WithdrawalDetailsPageItemMode(

    val createDate: String? = "",
    val remainAmount: Double? = 0.0,
    val sourceType: Int? = 0,
    val sourceTypeName: String? = "",
    val totalAmount: Double? = 0.0,
    val withdrawId: String? = "",
    val withdrawNo: String? = "",
    val withdrawAmount: String? = ""

)
