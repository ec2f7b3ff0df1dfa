/*
 * Holds the state of a vehicle analysis screen: date ranges for running and detail queries as
 * Compose state, a chart UI state, and LiveData for base vehicle info and detail records.
 * setCurrentCloudServiceType chooses which running-data series apply to a service type.
 * setColumnarUiState or updateDTime fill the chart UI state, and getVehicleColumnar reads that
 * state to request bar and line chart data. Each repository call collects a flow in viewModelScope
 * and writes results into LiveData or the UI state. dataQueryOver tells observers when a chart
 * request has produced a response.
 */
package com.mimenex.cloudService.features.vehicle.vm

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.features.vehicle.view.vehicleanalysis.RunningInfo
import com.mimenex.cloudService.features.vehicle.view.vehicleanalysis.VehicleAnalysisUiState
import com.mimenex.cloudService.model.response.VehicleAnalysisDetailInfo
import com.mimenex.cloudService.model.response.VehicleBaseInfo
import com.mimenex.cloudService.respository.RepositoryCloudService

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class VehicleAnalysisViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService,
) : BaseViewModel() {

    private val _vehicleDataInfo = MutableLiveData<VehicleBaseInfo>()
    val vehicleDataInfo: LiveData<VehicleBaseInfo> = _vehicleDataInfo

    /**
     * Only written and read inside setCurrentCloudServiceType.
     */
    private var currentCloudServiceType = MutableLiveData(0)

    /**
     * getVehicleColumnar sets this false when a request starts and true after each response,
     * whether or not the response succeeded.
     */
    val dataQueryOver = MutableLiveData(false)

    /**
     * Defaults to one month before today as an ISO yyyy-MM-dd string; the value is fixed when the
     * view model is created.
     */
    private val startDateForRunningState = mutableStateOf(
        LocalDate.now().minusMonths(1).format(
            DateTimeFormatter.ISO_LOCAL_DATE
        )
    )
    /**
     * Delegating to Compose state means composables that read this recompose when it changes.
     */
    var startDateForRunning: String
        get() = startDateForRunningState.value
        set(value) {
            startDateForRunningState.value = value
        }

    /**
     * Defaults to yesterday, so the default range covers the month ending the day before creation.
     */
    private val endDateForRunningState = mutableStateOf(
        LocalDate.now().minusDays(1).format(
            DateTimeFormatter.ISO_LOCAL_DATE
        )
    )
    var endDateForRunning: String
        get() = endDateForRunningState.value
        set(value) {
            endDateForRunningState.value = value
        }

    /**
     * The detail range has the same defaults but is separate state; updateDTime changes only the
     * running range.
     */
    private val startDateForDetailState = mutableStateOf(
        LocalDate.now().minusMonths(1).format(
            DateTimeFormatter.ISO_LOCAL_DATE
        )
    )
    var startDateForDetail: String
        get() = startDateForDetailState.value
        set(value) {
            startDateForDetailState.value = value
        }

    private val endDateForDetailState = mutableStateOf(
        LocalDate.now().minusDays(1).format(
            DateTimeFormatter.ISO_LOCAL_DATE
        )
    )
    var endDateForDetail: String
        get() = endDateForDetailState.value
        set(value) {
            endDateForDetailState.value = value
        }

    var vehicleDataList: List<RunningInfo.DataSource> = emptyList()

    fun setCurrentCloudServiceType(type: Int) {
        currentCloudServiceType.value = type
        // Type codes not listed here give an empty list. 1103 gets the first five series of the
        // 1101 group. 1104 drops mileage and fuel for engine sensor series but keeps the last
        // three series of the 1101 group.
        vehicleDataList = when (currentCloudServiceType.value) {
            1101, 1102, 1105 -> {
                listOf(
                    RunningInfo.DataSource.Mileage,
                    RunningInfo.DataSource.FuelConsumption,
                    RunningInfo.DataSource.AverageFuelConsumption,
                    RunningInfo.DataSource.SpeedPercentage,
                    RunningInfo.DataSource.RpmPercentage,
                    RunningInfo.DataSource.OperationTime,
                    RunningInfo.DataSource.IdleTime,
                    RunningInfo.DataSource.EngineCoolantTemperature,
                )
            }

            1103 -> {
                listOf(
                    RunningInfo.DataSource.Mileage,
                    RunningInfo.DataSource.FuelConsumption,
                    RunningInfo.DataSource.AverageFuelConsumption,
                    RunningInfo.DataSource.SpeedPercentage,
                    RunningInfo.DataSource.RpmPercentage,
                )
            }

            1104 -> {
                listOf(
                    RunningInfo.DataSource.CrankshaftSpeed,
                    RunningInfo.DataSource.RailPressureSensor,
                    RunningInfo.DataSource.OilPressure,
                    RunningInfo.DataSource.OilTemperatureSensor,
                    RunningInfo.DataSource.OilPressureSensor,
                    RunningInfo.DataSource.HighTemperatureWater,
                    RunningInfo.DataSource.LowerTemperatureWater,
                    RunningInfo.DataSource.IntakeAirTemperaturePressure,
                    RunningInfo.DataSource.VortexFrontTemperature,
                    RunningInfo.DataSource.CrankcasePressure,
                    RunningInfo.DataSource.OperationTime,
                    RunningInfo.DataSource.IdleTime,
                    RunningInfo.DataSource.EngineCoolantTemperature,
                )
            }

            else -> {
                emptyList()
            }
        }
    }

    /**
     * These initial values stay in place until setColumnarUiState or updateDTime replaces them.
     */
    private val uiStateState =
        mutableStateOf(VehicleAnalysisUiState("WCP88888888", "2023-09-01", "2023-09-30", 0, "里程", "odometer", "km"))

    var uiState: VehicleAnalysisUiState
        get() = uiStateState.value
        /**
         * The setter is private, so outside code changes this state only through the public
         * methods that call emitState.
         */
        private set(value) {
            uiStateState.value = value
        }

    fun setColumnarUiState(
        engineCode: String,
        createTimeBegin: String,
        createTimeEnd: String,
        chartType: Int,
        chartName: String,
        chartNameParameter: String,
        chartUnit: String
    ) {
        // copy keeps the bar and line chart lists from the previous state, so old chart data stays
        // until a new chart response arrives.
        emitState(
            uiState.copy(
                engineCode = engineCode, createTimeBegin = createTimeBegin,
                createTimeEnd = createTimeEnd,
                chartType = chartType,
                chartName = chartName,
                chartNameParameter = chartNameParameter,
                chartUnit = chartUnit
            )
        )
    }

    fun updateDTime(createTimeBegin: String, createTimeEnd: String) {
        // The running range and the chart state's range are kept in step, so the date pickers and
        // the next chart request agree.
        startDateForRunning = createTimeBegin
        endDateForRunning = createTimeEnd
        emitState(
            uiState.copy(
                createTimeBegin = createTimeBegin,
                createTimeEnd = createTimeEnd
            )
        )
    }

    /* Applies the new UI state from within the view model scope */
    private fun emitState(newUiState: VehicleAnalysisUiState) {
        // The assignment runs in a coroutine tied to viewModelScope, so it does not happen once
        // the view model is cleared.
        viewModelScope.launch {
            uiState = newUiState
        }
    }

    private val _vehicleDataDetailInfo = MutableLiveData<List<VehicleAnalysisDetailInfo>>()
    val vehicleDataDetailInfo: LiveData<List<VehicleAnalysisDetailInfo>> = _vehicleDataDetailInfo

    /**
     * Returns as soon as the coroutine is launched, before any data arrives. On success with null
     * data, observers get an empty VehicleBaseInfo.
     */
    suspend fun getVehicleDataInfo(engineCode: String) {
        viewModelScope.launch {
            repositoryCloudService.getVehicleInfo(engineCode).collectLatest {
                if (it.success) {
                    _vehicleDataInfo.value = it.data ?: VehicleBaseInfo()
                } else {
                    ToastUtils.showLong(it.error?.errorMessage)
                }
            }
        }
    }

    /*发起折线图、柱状图的请求*/
    fun getVehicleColumnar() {
        // The snapshot fixes the request parameters at call time. The collector copies the current
        // uiState when merging results, so other fields changed in the meantime are kept.
        val uiStateCopy = uiState
        viewModelScope.launch {
            dataQueryOver.value = false
            // Null fields in the state are sent as empty strings.
            repositoryCloudService.getVehicleColumnar(
                uiStateCopy.engineCode ?: "",
                uiStateCopy.createTimeBegin ?: "",
                uiStateCopy.createTimeEnd ?: "",
                uiStateCopy.chartNameParameter ?: ""
            ).collectLatest {
                // On failure or null data the chart state is left unchanged and, unlike the other
                // requests, no toast is shown.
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
                // Runs after every emission, including failed ones, so a waiting indicator always
                // clears.
                dataQueryOver.value = true
            }
        }
    }

    fun getVehicleDetail(
        engineCode: String,
        createTimeBegin: String,
        createTimeEnd: String,
    ) {
        viewModelScope.launch {
            repositoryCloudService.getVehicleDetail(engineCode, createTimeBegin, createTimeEnd)
                .collectLatest {
                    if (it.success) {
                        // A successful response with null data becomes an empty list, so observers
                        // still receive a value.
                        _vehicleDataDetailInfo.value = it.data ?: emptyList()
                    } else {
                        ToastUtils.showLong(it.error?.errorMessage)
                    }
                }
        }
    }

}
