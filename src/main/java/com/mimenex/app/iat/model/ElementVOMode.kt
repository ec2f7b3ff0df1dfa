/*
 * Matches AntiElementVOMode field for field, except its nullable element list holds ElementVO
 * items, so a null list must be told apart from an empty one.
 */
package com.mimenex.app.iat.model

/**
 * 实体类
 *
 */
class ElementVOMode {
    var elementVOList: List<ElementVO>? = null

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
