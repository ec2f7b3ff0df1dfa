/*
 * Holds the state for a monthly vehicle data screen: a fixed speed-distribution list set at
 * construction, the month to query in display and request forms, and the fetched monthly result.
 * getMonthData launches a coroutine in viewModelScope that collects the repository flow. It stores
 * the result, or an empty MonthlyDataInfo on failure, and reformats the best fuel-saving date.
 * dataInit is set to true last, so observers can read the other values once it flips. The OTA
 * state starts at OTAUpgradeFail, and the shown code never changes it.
 */
package com.mimenex.cloudService.features.vehicle.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.MonthlyDataInfo
import com.mimenex.cloudService.respository.RepositoryCloudService

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MonthDataViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseViewModel() {

    private val _percentSpeedInfo = MutableLiveData<List<ColumnarDTO>>()
    val percentSpeedInfo: LiveData<List<ColumnarDTO>> = _percentSpeedInfo //车速占比数据

    /**
     * OTAUpgradeFail is the starting value, which OtaCurrentState groups with the unknown state.
     */
    private val _otaCurrentState = MutableLiveData<OtaCurrentState>(OtaCurrentState.OTAUpgradeFail) //OTA升级状态
    val otaCurrentState: LiveData<OtaCurrentState> = _otaCurrentState

    /**
     * 车辆月度数据查询时间传参字段
     */
    var queryDate by mutableStateOf(
        LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy年MM月"))
    )

    /**
     * Both query fields are computed once, at construction, from the device clock as the month
     * before the current one. Because they are Compose state, reassigning them recomposes readers.
     */
    var queryDateParams by mutableStateOf(
        LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy-MM"))
    )


    /**
     * Becomes true after each response, whether it succeeded or failed, and nothing here resets it
     * to false.
     */
    val dataInit = MutableLiveData<Boolean>(false) //用于标识数据是否初始化

    private val _monthDataInfo = MutableLiveData<MonthlyDataInfo>() //车辆月度数据
    val monthDataInfo: LiveData<MonthlyDataInfo> = _monthDataInfo

    /**
     * Holds "MM月dd日" text, or an empty string after a failed query. A successful response without
     * a date keeps the previous value.
     */
    val oilConsumptionBestDate = MutableLiveData<String>() //最近省油日

    init {
        initPercentSpeedInfo()
    }

    //车速分布设置假数据
    private fun initPercentSpeedInfo() {
        // The loop runs for i from 0 to 4, so the list gets five identical entries.
        val list = mutableListOf<ColumnarDTO>()
        for (i in 0..4) {
            list.add(ColumnarDTO(1, "30", 10, 10, 0, "2024-7-29"))
        }
        _percentSpeedInfo.value = list
    }


    // 月度数据查询
    suspend fun getMonthData(engineCode: String, yearMonth: String) {
        // launch returns at once, so callers get results only through the LiveData fields, not
        // when this call returns.
        viewModelScope.launch {
            repositoryCloudService.getMonthData(engineCode, yearMonth).collectLatest {
                if (!it.success) {
                    _monthDataInfo.value = MonthlyDataInfo()
                    oilConsumptionBestDate.value = ""
                    dataInit.value = true
                    return@collectLatest
                }
                _monthDataInfo.value = it.data ?: MonthlyDataInfo()
                // The year is dropped, and the month and day keep their leading zeros with 月 and 日
                // appended.
                if (it.data?.oilConsumptionBestDate != null) {
                    //yyyy-MM-dd
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    val date = LocalDate.parse(it.data?.oilConsumptionBestDate, formatter)
                    val formatter2 =
                        DateTimeFormatter.ofPattern("MM月dd日")
                    oilConsumptionBestDate.value = date.format(formatter2)
                }
                dataInit.value = true
            }
        }
    }
}
