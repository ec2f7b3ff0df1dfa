/*
 * Feedback entry with its reply; no field has a public setter.
 */
package com.mimenex.mine.model

class FeedBackItemMode {
     val adviceContent=""
    val contactMobile=""
    val createDate=""
    /**
     * Numeric ids and type default to zero behind private setters.
     */
    var feedbackId=0
        private set
    val imgUrl=""
    val img_url1=""
    var mbrId=0
        private set
    val mbrNickName=""
    val replyContent=""
    val replyDate=""
    val replyUserName=""
    var replyUserId=0
        private set
    var type=0
        private set
    val typeName=""
}
