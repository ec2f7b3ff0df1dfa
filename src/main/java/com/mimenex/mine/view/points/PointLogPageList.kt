/*
 * Holds one page of point log entries with paging counts; the list defaults to null.
 */
package com.mimenex.mine.view.points

class PointLogPageList(
    val currPage: Int? = 0,
    val list: List<PointLogPageItemMode>? = null,
    val pageSize: Int? = 0,
    val totalCount: Int? = 0,
    val totalPage: Int? = 0
)
