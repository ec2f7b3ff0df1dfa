/*
 * Plain mutable holder for a file record's fields, every one a string that defaults to empty.
 */
package com.mimenex.mine.model

class PhotoMode {
    var id: String = ""
    var attId: String = ""
    var url: String = ""
    var originalFilename: String = ""
    var extension: String = ""
    var createBy: String = ""
    var createDate: String = ""
    var lastModifyUser: String = ""
    var lastModifyTime: String = ""
    var remark: String = ""
    /**
     * Size arrives as text, so parse it before comparing or summing.
     */
    var fileSize: String = ""
    var val1: String = ""
    var val2: String = ""
    var val3: String = ""
    var val4: String = ""
}
