package com.mimenex.mine.model

/**
 * Only withdrawId and sourceType are numeric; amounts and date are strings.
 */
class MemberBalanceItem {

    val createDate = ""//	创建日期
    val remainAmount = ""//	货款余额
    val totalAmount = ""//总金额
    val withdrawNo = ""//	提现编号
    val sourceTypeName = ""//	来源
    var withdrawId = 0//	提现编号ID
        private set
    var sourceType = 0//	来源
        private set
}
