package com.mimenex.cloudService.features.machinery.view.machineryanalysis

import com.mimenex.cloudService.model.response.ColumnarDTO
import com.mimenex.cloudService.model.response.VehicleDataMapDTO

/**
 * UI 状态
 */
data class MachineryAnalysisUiState(
    val engineCode: String?,
    val createTimeBegin: String? = null,
    val createTimeEnd: String? = null,
    val chartType: Int?,
    val chartName: String?,
    val chartNameParameter: String?,
    val chartUnit: String?,
    val barChartDataList: List<ColumnarDTO>? = null,
    val lineChartDataList: List<VehicleDataMapDTO>? = null
)
