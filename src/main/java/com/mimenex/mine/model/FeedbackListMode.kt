/*
 * Mutable page of feedback entries; list stays null until assigned.
 */
package com.mimenex.mine.model

class FeedbackListMode {
    var currPage=0
    var list:List<FeedBackItemMode>?=null
    var pageSize=0
    var totalCount=0
    var totalPage=0
}
