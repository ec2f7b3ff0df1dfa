/*
 * Runs a fleet attendance statistics query and publishes the result as LiveData for a page to
 * observe. getMotorcadeMapData starts a coroutine that resets dataQueryOver and then collects the
 * repository flow. For each emission it stores the whole response object and its map data list, or
 * shows the error message in a toast on failure. dataQueryOver goes back to true on each branch of
 * an emission. motorcadeAttendance is separate display text that reads "--" until
 * setMotorCadeAttendance is called.
 */
package com.mimenex.cloudService.features.motorcade.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.MapDataDTOList
import com.mimenex.cloudService.model.response.MotorcadeMapDataDTOList
import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AttendanceStatisticsModel @Inject constructor(
    private val repositoryCloudServiceMotorcade: RepositoryCloudServiceMotorcade
) : BaseViewModel() {
    /**
     * 数据是否请求完毕
     */
    val dataQueryOver = MutableLiveData(false)

    private val _motorcadeMapDataDTOList = MutableLiveData<MotorcadeMapDataDTOList>()
    val motorcadeMapDataDTOList: LiveData<MotorcadeMapDataDTOList> = _motorcadeMapDataDTOList
    private val _motorcadeData = MutableLiveData<List<MapDataDTOList>>()
    val motorcadeData: LiveData<List<MapDataDTOList>> = _motorcadeData
    /**
     * 车辆出勤
     */
    private val _motorcadeAttendance = MutableLiveData("--")
    val motorcadeAttendance: LiveData<String> = _motorcadeAttendance
    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setMotorCadeAttendance(motorcadeAttendance: String) {
        this._motorcadeAttendance.value = motorcadeAttendance
    }

    /**
     * 车队出勤统计
     */
    fun getMotorcadeMapData(
        motorcadeId: Long,
        name: String?,
        timeBegin: String?,
        timeEnd: String?,
    ) {
        viewModelScope.launch {
        // The query runs in viewModelScope (the main thread), so the LiveData below are set on the
        // main thread whatever scope the page called from; the caller does not wait for it.
        dataQueryOver.value = false
        repositoryCloudServiceMotorcade.getMotorcadeAttendanceStatistics(
            motorcadeId,
            name,
            timeBegin,
            timeEnd
        ).collectLatest {
            // On failure the list is set to empty rather than left as it was, so observers stop
            // showing the previous rows, while motorcadeMapDataDTOList keeps its old value.
            if (!it.success) {
                _motorcadeData.value = listOf()
                ToastUtils.showLong(it.error?.errorMessage)
                dataQueryOver.value = true
                // This ends handling of this emission only, and the flow keeps being collected.
                return@collectLatest
            }

            // Null data is replaced by a default-constructed object, so observers of the whole
            // response always receive a non-null value.
            _motorcadeMapDataDTOList.value = it.data ?: MotorcadeMapDataDTOList()

            // isNullOrEmpty catches a null data object, a null list and an empty list alike.
            if (it.data?.mapDataDTOList.isNullOrEmpty()) {
                _motorcadeData.value = listOf()
                dataQueryOver.value = true
                return@collectLatest
            }
            _motorcadeData.value = it.data?.mapDataDTOList ?: listOf()
            dataQueryOver.value = true
        }
        }


    }


}
