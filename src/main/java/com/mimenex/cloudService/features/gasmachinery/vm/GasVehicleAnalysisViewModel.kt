/*
 * Loads a gas vehicle's base info, chart series and detail rows from RepositoryCloudService and
 * exposes them through LiveData and Compose state. Chart requests read engine, date range and
 * metric from uiState. Each successful result is merged back into uiState through emitState,
 * always by copy, so unchanged fields carry over. dataQueryOver brackets the chart query so
 * observers can tell when it has finished. setCurrentCloudServiceType chooses which running
 * metrics are offered.
 */
package com.mimenex.cloudService.features.gasmachinery.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.features.gasmachinery.view.gasvehicleanalysis.GasRunningInfo
import com.mimenex.cloudService.features.gasmachinery.view.gasvehicleanalysis.GasVehicleAnalysisUiState
import com.mimenex.cloudService.model.response.VehicleAnalysisDetailInfo
import com.mimenex.cloudService.model.response.VehicleBaseInfo
import com.mimenex.cloudService.respository.RepositoryCloudService
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GasVehicleAnalysisViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) :
    BaseViewModel() {
    /**
     * Written only by getGasVehicleDataInfo; a successful response without data stores an empty
     * VehicleBaseInfo instead of null.
     */
    private val _gasVehicleDataInfo = MutableLiveData<VehicleBaseInfo>()
    val gasVehicleDataInfo: LiveData<VehicleBaseInfo> = _gasVehicleDataInfo

    /**
     * Starts at 0, which maps to an empty metric list until setCurrentCloudServiceType is called.
     */
    private val currentCloudServiceType = MutableLiveData<Int>(0)

    /**
     * The running range defaults to one month before today through yesterday, as ISO yyyy-MM-dd
     * strings; updateDTime overwrites both ends.
     */
    var startDateForRunning by mutableStateOf(LocalDate.now().minusMonths(1L).format(DateTimeFormatter.ISO_LOCAL_DATE))
    var endDateForRunning by mutableStateOf(LocalDate.now().minusDays(1L).format(DateTimeFormatter.ISO_LOCAL_DATE))

    /**
     * The detail range has the same defaults, but no method here changes it, so callers assign it
     * directly.
     */
    var startDateForDetail by mutableStateOf(LocalDate.now().minusMonths(1L).format(DateTimeFormatter.ISO_LOCAL_DATE))
    var endDateForDetail by mutableStateOf(LocalDate.now().minusDays(1L).format(DateTimeFormatter.ISO_LOCAL_DATE))

    /**
     * This is a plain field rather than Compose state, so reassigning it does not by itself
     * trigger recomposition.
     */
    var gasVehicleDataList = emptyList<GasRunningInfo.DataSource>()
    /**
     * False while a chart query runs; set to true once that query's flow completes.
     */
    val dataQueryOver = MutableLiveData(false)

    fun setCurrentCloudServiceType(type: Int) {
        currentCloudServiceType.value = type
        // Only type 1106 yields the eight running metrics; any other value, including the initial
        // 0, yields an empty list.
        gasVehicleDataList = when (currentCloudServiceType.value) {
            1106 -> listOf(
                GasRunningInfo.DataSource.Mileage,
                GasRunningInfo.DataSource.FuelConsumption,
                GasRunningInfo.DataSource.AverageFuelConsumption,
                GasRunningInfo.DataSource.SpeedPercentage,
                GasRunningInfo.DataSource.RpmPercentage,
                GasRunningInfo.DataSource.OperationTime,
                GasRunningInfo.DataSource.IdleTime,
                GasRunningInfo.DataSource.EngineCoolantTemperature
            )
            else -> emptyList()
        }
    }

    /**
     * Starts with a fixed engine, date range and the odometer chart in km. Only emitState replaces
     * it, and always with a copy.
     */
    var uiState by mutableStateOf(
        GasVehicleAnalysisUiState(
            engineCode = "WCP88888888",
            createTimeBegin = "2023-09-01",
            createTimeEnd = "2023-09-30",
            chartName = "里程",
            chartType = 0,
            chartNameParameter = "odometer",
            chartUnit = "km",
        )
    )
        private set

    /**
     * Replaces every chart-selection field but keeps the existing bar and line data until a later
     * getGasVehicleColumnar call overwrites them.
     */
    fun setColumnarUiState(
        engineCode: String, createTimeBegin: String, createTimeEnd: String, chartType: Int,
        chartName: String, chartNameParameter: String, chartUnit: String
    ) {
        emitState(
            uiState.copy(
                engineCode = engineCode, createTimeBegin = createTimeBegin, createTimeEnd = createTimeEnd,
                chartType = chartType, chartName = chartName, chartNameParameter = chartNameParameter,
                chartUnit = chartUnit
            )
        )
    }

    /**
     * Writes the same begin and end to both the running-range fields and uiState, so the two stay
     * in step.
     */
    fun updateDTime(createTimeBegin: String, createTimeEnd: String) {
        startDateForRunning = createTimeBegin
        endDateForRunning = createTimeEnd
        emitState(uiState.copy(createTimeBegin = createTimeBegin, createTimeEnd = createTimeEnd))
    }

    private fun emitState(newUiState: GasVehicleAnalysisUiState) {
        // The assignment runs in a coroutine on viewModelScope and is dropped once that scope is
        // cancelled.
        viewModelScope.launch {
            uiState = newUiState
        }
    }

    suspend fun getGasVehicleDataInfo(engineCode: String) {
        viewModelScope.launch {
            // Failed responses are skipped, so the previously stored info stays in place.
            repositoryCloudService.getGasVehicleInfo(engineCode).collectLatest {
                if (!it.success) return@collectLatest
                _gasVehicleDataInfo.value = it.data ?: VehicleBaseInfo()
            }
        }
    }

    /**
     * 获取柱状图和折线图的数据
     */
    fun getGasVehicleColumnar() {
        // The request uses the selection captured at call time. The result is copied onto uiState
        // as it stands when data arrives, so selection changes made in between survive.
        val state = uiState
        viewModelScope.launch {
            dataQueryOver.value = false
            repositoryCloudService.getGasVehicleColumnar(state.engineCode ?: "", state.createTimeBegin ?: "", state.createTimeEnd ?: "", state.chartNameParameter ?: ""
            ).collectLatest {
                if (!it.success || it.data == null) return@collectLatest
                it.data?.let { data ->
                    emitState(uiState.copy(barChartDataList = data.barChartDataList, lineChartDataList = data.lineChartDataList))
                }
            }
            // Runs only after the repository flow completes. The early return above skips a single
            // emission, not this line.
            dataQueryOver.value = true
        }
    }

    /**
     * 获取详细数据信息
     */
    private val _gasVehicleDataDetailInfo = MutableLiveData<List<VehicleAnalysisDetailInfo>>()
    /**
     * A success with null data becomes an empty list; a failure leaves the previous list
     * unchanged.
     */
    val gasVehicleDataDetailInfo: LiveData<List<VehicleAnalysisDetailInfo>> = _gasVehicleDataDetailInfo
    fun getGasVehicleDetail(engineCode: String, createTimeBegin: String, createTimeEnd: String) {
        viewModelScope.launch {
            repositoryCloudService.getGasVehicleDetail(engineCode, createTimeBegin, createTimeEnd).collectLatest {
                if (!it.success) return@collectLatest
                _gasVehicleDataDetailInfo.value = it.data ?: emptyList()
            }
        }
    }
}
