/*
 * Backs a machinery analysis screen by turning repository flows into Compose state and LiveData.
 * Compose state holds the query dates and a uiState that carries the chart settings and chart
 * data, while LiveData publishes the base info, the detail list and a flag that marks when a chart
 * query has finished. Each fetch runs in viewModelScope and collects the repository flow there.
 * The chart query reads uiState, so setColumnarUiState or updateDTime should run before
 * getMachineryColumnar.
 */
package com.mimenex.cloudService.features.machinery.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.features.machinery.view.machineryanalysis.MachineryAnalysisUiState
import com.mimenex.cloudService.features.machinery.view.machineryanalysis.MachineryRunningInfo.DataSource
import com.mimenex.cloudService.model.response.VehicleAnalysisDetailInfo
import com.mimenex.cloudService.model.response.VehicleBaseInfo
import com.mimenex.cloudService.respository.RepositoryCloudService
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MachineryAnalysisViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseViewModel() {
    private val _machineryDataInfo = MutableLiveData<VehicleBaseInfo>()
    val machineryDataInfo: LiveData<VehicleBaseInfo> get() = _machineryDataInfo
    /**
     * Starts at 0 and is read only inside setCurrentCloudServiceType.
     */
    private var currentCloudServiceType = MutableLiveData<Int>(0)

    // cloud运行分析查询参数
    var startDateForRunning by mutableStateOf(LocalDate.now().minusMonths(1).format(DateTimeFormatter.ISO_LOCAL_DATE))
    /**
     * The default range runs from one month before today to yesterday, in ISO yyyy-MM-dd format.
     */
    var endDateForRunning by mutableStateOf(LocalDate.now().minusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE))
    var startDateForDetail by mutableStateOf(LocalDate.now().minusMonths(1).format(DateTimeFormatter.ISO_LOCAL_DATE))
    var endDateForDetail by mutableStateOf(LocalDate.now().minusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE))
    /**
     * This is a plain field, not observable state, so the UI sees a new list only when it reads
     * the field again.
     */
    var machineryDataList = emptyList<DataSource>()
    // 用于判断数据查询是否完成
    val dataQueryOver = MutableLiveData(false)

    // UI 状态
    var uiState by mutableStateOf(
        MachineryAnalysisUiState(
            engineCode = "WCP88888888",
            chartNameParameter = "oil_consumption",
            chartName = "耗油量",
            chartUnit = "L",
            createTimeBegin = "2023-09-01",
            createTimeEnd = "2023-09-30",
            chartType = 0
        )
    )
        /**
         * The only writer is emitState.
         */
        private set

    fun setCurrentCloudServiceType(type: Int) {
        currentCloudServiceType.value = type
        // 仅 1107 类型有数据源列表
        val dataList = when (currentCloudServiceType.value) {
            // Type 1107 gives six data sources, and every other type, including the initial 0,
            // gives an empty list.
            1107 -> {
                listOf(
                    DataSource.FuelConsumption,
                    DataSource.AverageFuelConsumption,
                    DataSource.RpmPercentage,
                    DataSource.OperationTime,
                    DataSource.IdleTime,
                    DataSource.EngineCoolantTemperature
                )
            }

            else -> {
                emptyList<DataSource>()
            }
        }
        machineryDataList = dataList
    }

    // 云详情数据
    private val _machineryDataDetailInfo = MutableLiveData<List<VehicleAnalysisDetailInfo>>()
    val machineryDataDetailInfo: LiveData<List<VehicleAnalysisDetailInfo>> get() = _machineryDataDetailInfo

    // 设置柱状图状态
    fun setColumnarUiState(
        engineCode: String,
        createTimeBegin: String,
        createTimeEnd: String,
        chartType: Int,
        chartName: String,
        chartNameParameter: String,
        chartUnit: String
    ) {
        // Because copy is used, any bar and line chart data already in the state is kept.
        emitState(
            uiState.copy(
                engineCode = engineCode,
                createTimeBegin = createTimeBegin,
                createTimeEnd = createTimeEnd,
                chartType = chartType,
                chartName = chartName,
                chartNameParameter = chartNameParameter,
                chartUnit = chartUnit,
            )
        )
    }

    // 更新运行分析的查询时间
    fun updateDTime(createTimeBegin: String, createTimeEnd: String) {
        // Only the running-analysis dates change here, and the detail dates are left as they were.
        this.startDateForRunning = createTimeBegin
        this.endDateForRunning = createTimeEnd
        emitState(
            uiState.copy(
                createTimeBegin = createTimeBegin,
                createTimeEnd = createTimeEnd,
            )
        )
    }
    // 在 viewModelScope 中更新 UI 状态
    private fun emitState(newUiState: MachineryAnalysisUiState) {
        // viewModelScope uses the immediate main dispatcher, so when this is called on the main
        // thread the assignment runs before launch returns.
        viewModelScope.launch {
            uiState = newUiState
        }
    }

    // 获取车辆基本信息
    suspend fun getMachineryInfo(engineCode: String) {
        // The function returns as soon as the collection is launched and does not wait for data.
        viewModelScope.launch {
            repositoryCloudService.getMachineryInfo(engineCode).collectLatest {
                if (it.success) {
                    // A success with null data stores an empty VehicleBaseInfo, and a failure
                    // leaves the previous value in place.
                    _machineryDataInfo.value = it.data ?: VehicleBaseInfo()
                }
            }
        }
    }

    // 机械分析柱状图
    fun getMachineryColumnar() {
        // The query parameters are fixed at call time, and any null field is sent as an empty
        // string.
        val machineryColumnarState = uiState
        viewModelScope.launch {
            // The flag is cleared before the query starts and is set again only after the flow
            // completes, so a flow that throws leaves it false.
            dataQueryOver.value = false
            repositoryCloudService.getMachineryColumnar(
                engineCode = machineryColumnarState.engineCode ?: "",
                createTimeBegin = machineryColumnarState.createTimeBegin ?: "",
                createTimeEnd = machineryColumnarState.createTimeEnd ?: "",
                name = machineryColumnarState.chartNameParameter ?: ""
            ).collectLatest {
                // Inside the collector uiState is read again rather than the snapshot, so settings
                // changed while the query runs are kept.
                if (it.success && it.data != null) {
                    it.data?.let { data ->
                        emitState(
                            uiState.copy(
                                barChartDataList = data.barChartDataList,
                                lineChartDataList = data.lineChartDataList
                            )
                        )
                    }
                }
            }
            // collectLatest suspends until the flow completes, so this line runs only after every
            // emission has been handled.
            dataQueryOver.value = true
        }
    }

    // 机械分析详情
    fun getMachineryDetail(engineCode: String, createTimeBegin: String, createTimeEnd: String) {
        viewModelScope.launch {
            repositoryCloudService.getMachineryDetail(engineCode, createTimeBegin, createTimeEnd).collectLatest {
                if (it.success) {
                    // A success with null data stores an empty list, and a failure keeps the last
                    // list.
                    _machineryDataDetailInfo.value = it.data ?: emptyList()
                }
            }
        }
    }

}
