package com.mimenex.cloudService.model.response

/**
 * <pre>
 *        desc   : OTA推送消息信息类
 *    </pre>
 */
data class OtaMessageInfo(
        //描述
        val description: String? = null,
        //时间
        val dt: String? = null,
        //发动机编号
        val engineCode: String? = null,
        //推送消息名称
        val msgName: String? = null,
        //推送消息类型
        val msgTypeName: String? = null,
        //状态
        val status: Int? = null,
        val taskId: String? = null,
        val vehiclePlateCode: String? = null
)
