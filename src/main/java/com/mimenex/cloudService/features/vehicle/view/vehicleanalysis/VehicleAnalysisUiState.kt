package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import com.mimenex.cloudService.model.response.ColumnarDTO
import com.mimenex.cloudService.model.response.VehicleDataMapDTO

/**
 * 车辆分析页展示态（只读）
 */
data class VehicleAnalysisUiState(
    val engineCode: String?,
    val createTimeBegin: String? = null,
    val createTimeEnd: String? = null,
    val chartType: Int?,
    val chartName: String?,
    val chartNameParameter: String?,
    val chartUnit: String?,
    val barChartDataList: List<ColumnarDTO>? = null,
    val lineChartDataList: List<VehicleDataMapDTO>? = null,
)
