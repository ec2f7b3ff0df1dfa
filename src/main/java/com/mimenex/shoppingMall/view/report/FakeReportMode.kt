/*
 * Holds one page of report entries together with its paging counters.
 */
package com.mimenex.shoppingMall.view.report

/**1.获取举报列表*/
class FakeReportMode{

    var currPage: Int = 0
    var totalCount: Int = 0
    var totalPage: Int = 0
    var pageSize: Int = 0
    /**
     * Stays null until assigned, which differs from an empty page.
     */
    var list: List<FakeReportItemMode>? = null

}
