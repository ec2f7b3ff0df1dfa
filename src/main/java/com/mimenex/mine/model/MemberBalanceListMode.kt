/*
 * Pages balance records with current page, size, totals and a nullable item list, all read-only
 * outside the class.
 */
package com.mimenex.mine.model

class MemberBalanceListMode {
    var currPage:Int  = 0
        private set
    var totalCount:Int  = 0
        private set
    var pageSize:Int  = 0
        private set
    var totalPage:Int  = 0
        private set
    var list: List<MemberBalanceItem>? = null
        private set
}
