/*
 * A mutable about-us menu entry whose title, subtitle and rich text all default to empty strings.
 */
package com.mimenex.mine.model

class AboutUsItemMode {
    //菜单标题
    var widgetName: String = ""

    //副标题
    var remark: String = ""

    //  富文本
    var richText: String = ""
}
