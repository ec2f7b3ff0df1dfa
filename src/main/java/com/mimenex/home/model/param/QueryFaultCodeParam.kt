/*
 * Filters fault codes by SPN, FMI and language, with zero-based paging.
 */
package com.mimenex.home.model.param

data class QueryFaultCodeParam(
    val spnCode: String? = null,
    val fmiCode: String? = null,
    val language: String? = null,
    var pageNum: Int = 0, // 页数，从0开始
    val pageSize: Int = 10 // 数据量，默认10
)
