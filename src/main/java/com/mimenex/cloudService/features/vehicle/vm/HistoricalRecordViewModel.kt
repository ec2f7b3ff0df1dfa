/*
 * Loads a vehicle's oil-consumption history for an engine code and day range and splits it into
 * chart series for the UI. fetchOilConsumeRankHistory resets dataQueryOver, collects the
 * repository flow in viewModelScope, stores the whole response, then copies date/score pairs from
 * its named groups into the oil-consumption or driving lists. Each result is exposed as read-only
 * LiveData, and dataQueryOver becomes true only after a successful emission.
 */
package com.mimenex.cloudService.features.vehicle.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.OilConsumeRankHistory
import com.mimenex.cloudService.respository.RepositoryCloudService

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 *   描述：历史记录 viewModel
 */
class HistoricalRecordViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseViewModel() {
    //数据请求完毕
    val dataQueryOver = MutableLiveData(false)

    // 获取车辆油耗历史
    private val _oilConsumeRankHistoryData = MutableLiveData<OilConsumeRankHistory>()
    val oilConsumeRankHistoryData: LiveData<OilConsumeRankHistory> get() = _oilConsumeRankHistoryData

    //历史油耗评分日期
    private val _oilConsumeChartDateList = MutableLiveData<List<String>>()
    val oilConsumeChartDateList: LiveData<List<String>> get() = _oilConsumeChartDateList

    //历史油耗评分列表
    private val _oilConsumeChartScoreList = MutableLiveData<List<String>>()
    val oilConsumeChartScoreList: LiveData<List<String>> get() = _oilConsumeChartScoreList

    //历史驾驶评分日期
    private val _driveChartDateList = MutableLiveData<List<String>>()
    val driveChartDateList: LiveData<List<String>> get() = _driveChartDateList

    //历史驾驶评分列表
    private val _driveChartScoreList = MutableLiveData<List<String>>()
    val driveChartScoreList: LiveData<List<String>> get() = _driveChartScoreList

    /**
     * 获取车辆历史信息
     *
     * @param engineCode 发动机code
     * @param dayNumber 时间区间
     */
    fun fetchOilConsumeRankHistory(engineCode: String, dayNumber: String) {
        //请求开始
        dataQueryOver.value = false
        // The LiveData values are assigned directly inside the collector because viewModelScope
        // launches on the main dispatcher.
        viewModelScope.launch {
            //获取车辆油耗历史
            repositoryCloudService
                .getOilConsumeRankHistory(engineCode, dayNumber)
                .collectLatest {
                    if (it.success) {
                        // A null payload is replaced by an empty OilConsumeRankHistory, so
                        // observers never receive null after a success.
                        _oilConsumeRankHistoryData.value = it.data ?: OilConsumeRankHistory()
                        // If the group list is null or empty, all four chart lists keep the values
                        // they held from earlier calls.
                        if (it.data?.oilConsumeRankHistoryMapDTOList.isNullOrEmpty().not()) {
                            val oilConsumeDateArr = arrayListOf<String>()
                            val oilConsumeScoreArr = arrayListOf<String>()
                            val driveDateArr = arrayListOf<String>()
                            val driveScoreArr = arrayListOf<String>()
                            // Groups are matched by exact name, and groups matching neither name
                            // are skipped. Two groups with the same name append into one shared
                            // list.
                            it.data!!.oilConsumeRankHistoryMapDTOList!!.forEach { item ->
                                if (item.name == "\u6cb9\u8017\u8bc4\u5206") {
                                    //油耗评分
                                    item.mapDataDTOList?.forEach dataItem@{ itemData ->
                                        //日期 和 数据任意一个为空 则直接结束这次循环
                                        if (itemData.dt == null || itemData.data == null) return@dataItem
                                        // The date and score are added together, so both lists
                                        // stay index-aligned. For example, pairs (d1,s1),
                                        // (null,s2) and (d3,s3) give dates [d1,d3] and scores
                                        // [s1,s3].
                                        oilConsumeDateArr.add(itemData.dt)
                                        oilConsumeScoreArr.add(itemData.data)
                                    }
                                    // This is published only when a group with this name exists,
                                    // so a response without it leaves the previous series in
                                    // place.
                                    _oilConsumeChartDateList.value = oilConsumeDateArr
                                    _oilConsumeChartScoreList.value = oilConsumeScoreArr
                                } else if (item.name == "\u9a7e\u9a76\u8bc4\u5206") {
                                    //驾驶评分
                                    item.mapDataDTOList?.forEach dataItem@{ itemData ->
                                        //日期 和 数据任意一个为空 则直接结束这次循环
                                        if (itemData.dt == null || itemData.data == null) return@dataItem
                                        driveDateArr.add(itemData.dt)
                                        driveScoreArr.add(itemData.data)
                                    }
                                    _driveChartDateList.value = driveDateArr
                                    _driveChartScoreList.value = driveScoreArr
                                }
                            }
                        }
                    } else {
                        //错误 弹窗提示
                        ToastUtils.showLong(it.error?.errorMessage)
                        // Returning here skips the final flag update, so after a failure
                        // dataQueryOver stays false from the reset at the start of the call.
                        return@collectLatest
                    }
                    //请求结束
                    dataQueryOver.value = true
                }
        }
    }

}
