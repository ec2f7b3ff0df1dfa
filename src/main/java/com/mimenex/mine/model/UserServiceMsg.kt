/*
 * Models a user service message and derives display text and flags from its type and read codes.
 */
package com.mimenex.mine.model

/**
 * 用户服务消息model
 */
data class UserServiceMsg(
    val id: String? = null,        // 消息id
    val theId: String? = null,     // 消息类别主键
    val theType: Int = 1601,        // 消息类别 1601.预警消息 1602.故障消息 1603.远程消息
    val infoRemark: String? = null,// 消息备注
    var readMsg: Int = 1,         //  1未读
    val createTime: String? = null,//  消息生成时间
    val extension: String? = null  // 扩展字段
) {

    /**
     * A code other than 1601 or 1602 falls back to the 1603 label, so theType 9999 shows 远程消息.
     */
    fun theTypeMsg() = when (theType) {
        1601 -> ("预警消息")
        1602 -> ("故障消息")
        1603 -> ("远程消息")
        else -> "远程消息"
    }


    /** 是否是未读消息 */
    fun messageUnread() = readMsg == 1

    fun isRemoteMsg()= theType==1603

}
