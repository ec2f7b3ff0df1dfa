package com.mimenex.mine.model

import com.google.gson.annotations.SerializedName

/**
 * 用户服务消息详情model
 */
data class UserServiceMsgDetail(

    val msgTypeName: String? = null,      // 消息类型名称
    val msgName: String? = null,   // 消息名称
    val describe: String? = null, // 描述
    @SerializedName("dt")
    val createTime: String? = null, // 消息生成时间
    val engineCode: String? = null,// 发动机编号
    val vehiclePlateCode: String? = null // 车牌号
)
