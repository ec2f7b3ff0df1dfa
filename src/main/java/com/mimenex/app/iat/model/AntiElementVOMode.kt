/*
 * Describes one decoration block with a nullable list of AntElementVO items; here dataId and
 * linkType are strings and every field is publicly writable.
 */
package com.mimenex.app.iat.model

/**
 * 实体类
 *
 */
class AntiElementVOMode {
    var elementVOList: List<AntElementVO>? = null

    var advertImgUrl = ""
    var dataId = ""
    var decId = 0
    var decLink = ""
    var decName = ""
    var decNo = ""
    var decType = 0
    var linkType = ""
    var longImgUrl = ""
    var remark = ""
    var richText = ""
    var systemColor = ""
    var systemColorName = ""
    var useRange = 0
    var validateEnd = ""
    var validateStart = ""
}
