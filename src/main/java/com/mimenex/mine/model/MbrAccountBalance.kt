/*
 * Holds a member's unentered, balance and withdrawable amounts as strings.
 */
package com.mimenex.mine.model

class MbrAccountBalance {
    var unenterAccountAmount:String = ""// 	未入账金额
    var balanceAmount:String = ""//余额金额
    var withdrawAmount:String = ""// 可提现金额
}
