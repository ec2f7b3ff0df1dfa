/*
 * Describes one entry of the report list: goods, place, coordinates, attachments, reason and ids,
 * all read-only values defaulting to empty or zero.
 */
package com.mimenex.shoppingMall.view.report

/**1.获取举报列表*/
class FakeReportItemMode{
     val createDate: String = ""
     val createDateStr: String = ""
     val goodsName: String = ""
     /**
      * Latitude and longitude are kept as text, not numbers.
      */
     val latitude: String = ""
     val location: String = ""
     val longitude: String = ""
     val mbrNickName: String = ""
     val picAttachUrl: String = ""
     val picAttachUrl1: String = ""
     val reportReason: String = ""
     val videoAttachUrl: String = ""
     val videoAttachUrl1: String = ""



     val mbrId: Int = 0
     val reportId: Int = 0
     val reportState: Int = 0
}
