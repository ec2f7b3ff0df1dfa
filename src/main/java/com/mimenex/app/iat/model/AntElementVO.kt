/*
 * Holds one display element with empty-string or zero defaults; the ids, link type and order
 * number have private setters, so elementName is the only property outside code can change.
 */
package com.mimenex.app.iat.model

/**
 * 实体类
 *
 */
class AntElementVO() {
    val clickNum = ""
    var dataId = 0
        private set
    var decId = 0
        private set
    var eleId = 0
        private set
    val elementImgUrl = ""
    val elementImgUrl1: String = ""
    val elementLink: String = ""
    var elementName = ""
    val elementRemark = ""
    val goodsIconUrl: String = ""
    val goodsIconUrl1: String = ""
    val goodsName: String = ""
    var linkType = 0
        private set
    val longImgUrl: String = ""
    var orderNum = 0
        private set
    val validateEnd: String = ""
    val validateStart: String = ""
}
