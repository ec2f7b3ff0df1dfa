/*
 * Pairs a BmsColumnarDTO list for bars with a BmsDataMapDTO list for lines; either list may be
 * null.
 */
package com.mimenex.cloudService.model.response

data class BmsColumnarInfo(
    val barChartDataList: List<BmsColumnarDTO>? = null,
    val lineChartDataList: List<BmsDataMapDTO>? = null
)
