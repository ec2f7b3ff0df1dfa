/*
 * Describes one attachment record: ids, creator, timestamps, extension, size, original name, URL,
 * remark and four generic values, each a mutable String.
 */
package com.mimenex.shoppingMall.view.report

/**获取附件集合*/

class ReportPhotoMode{

     var attId: String = ""
     var createBy: String = ""
     var createDate: String = ""
     var extension: String = ""
     /**
      * Size is text, so numeric use needs parsing.
      */
     var fileSize: String = ""
     var id: String = ""
     var lastModifyTime: String = ""
     var lastModifyUser: String = ""
     var originalFilename: String = ""
     var remark: String = ""
     var url: String = ""
     var val1: String = ""
     var val2: String = ""
     var val3: String = ""
     var val4: String = ""
}
