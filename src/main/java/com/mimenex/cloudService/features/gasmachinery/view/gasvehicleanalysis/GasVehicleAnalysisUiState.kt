/*
 * Holds one immutable snapshot of a gas-vehicle analysis screen: the engine code, an optional time
 * range, chart labels and type, and bar or line chart data.
 */
package com.mimenex.cloudService.features.gasmachinery.view.gasvehicleanalysis

import com.mimenex.cloudService.model.response.ColumnarDTO
import com.mimenex.cloudService.model.response.VehicleDataMapDTO

/**
 * Only the time range and both data lists default to null, so every construction must pass the
 * engine code and chart fields explicitly, even if null. Data-class equality compares all nine
 * fields.
 */
data class GasVehicleAnalysisUiState(val engineCode: String?,
                                val createTimeBegin: String? = null,
                                val createTimeEnd: String? = null,
                                val chartType: Int?,
                                val chartName: String?,
                                val chartNameParameter: String?,
                                val chartUnit: String?,
                                val barChartDataList: List<ColumnarDTO>? = null,
                                val lineChartDataList: List<VehicleDataMapDTO>? = null,
)
