/*
 * A mutable feedback record whose numeric fields default to 0 and whose text fields default to
 * empty strings.
 */
package com.mimenex.mine.model

class AddFeedbackMode {

    var feedbackId: Int = 0

    //类型
    var type: Int = 0

    //	意见内容
    var adviceContent: String = ""

    //	联系电话
    var contactMobile: String = ""

    //  图片
    var imgUrl: String = ""
}
