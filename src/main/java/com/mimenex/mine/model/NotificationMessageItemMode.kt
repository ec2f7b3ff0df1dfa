package com.mimenex.mine.model

class NotificationMessageItemMode {
    var createDate = ""//		创建日期
    var mbrName = ""//		会员名称
    var content = ""//		内容
    /**
     * isRead is an Int flag, while isReadName holds its name as text.
     */
    var isRead = 0//	是否已读
    var readDate = ""//	读取日期
    var mbrId = ""//	会员ID
    var id = ""// 消息ID
    var isReadName = ""//	是否已读名称
    var title = ""//标题
    var mbrMobile = "" //		会员电话
    var createUserId = 0//		创建者ID
    var createUserName = ""//		创建者名称

    var feedbackId = "" //意见反馈ID

    var oldInsuranceId = "" // 续保的老投保单号
    var newInsuranceId = "" //续保的新投保单号
    var noticeDetailId = "" // 通知详情ID
}
