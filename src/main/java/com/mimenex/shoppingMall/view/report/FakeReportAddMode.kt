/*
 * Mutable holder for the fields of a counterfeit-goods report being added.
 */
package com.mimenex.shoppingMall.view.report

class FakeReportAddMode {
    var goodsName:String=""
    var reportReason:String=""
    /**
     * Coordinates default to 0.0 until they are set.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var picAttachUrl:String=""
    var videoAttachUrl:String=""
}
