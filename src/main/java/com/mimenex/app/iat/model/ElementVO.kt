/*
 * Like AntElementVO, but its ids are strings and it adds goodsId, goodsType and isVideo; numeric
 * fields default to 0 with private setters, leaving elementName as the only property writable from
 * outside.
 */
package com.mimenex.app.iat.model

/**
 * 实体类
 *
 */
class ElementVO {
    val clickNum = ""
    val dataId = ""
    val decId = ""
    val eleId = ""
    val elementImgUrl = ""
    val elementImgUrl1: String = ""
    val elementLink: String = ""
    var elementName = ""
    val elementRemark = ""
    val goodsId = ""
    val goodsIconUrl: String = ""
    val goodsIconUrl1: String = ""
    val goodsName: String = ""
    var goodsType = 0
        private set
    var isVideo = 0
        private set
    var linkType = 0
        private set
    val longImgUrl: String = ""
    var orderNum = 0
        private set
    val validateEnd: String = ""
    val validateStart: String = ""
}
