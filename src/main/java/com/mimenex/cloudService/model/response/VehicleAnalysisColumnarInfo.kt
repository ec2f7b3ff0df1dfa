/*
 * Groups bar-chart and line-chart data lists; each list is nullable and defaults to null.
 */
package com.mimenex.cloudService.model.response

data class VehicleAnalysisColumnarInfo(
    val barChartDataList: List<ColumnarDTO>? = null,
    val lineChartDataList: List<VehicleDataMapDTO>? = null
)
