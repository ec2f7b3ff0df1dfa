/*
 * Holds the state behind a battery fault-history screen. Filter selections live in a
 * Compose-observed uiState, while query results go out through LiveData. The selection handlers
 * each copy the current uiState with one filter changed. queryFaultList reads those filters, so
 * the type, name and grade must be chosen before it runs. Each query method launches in
 * viewModelScope, collects a repository flow, and either publishes the data or shows the error
 * message as a toast. The two suspend methods wrap a flow in suspendCoroutine so the caller gets
 * the repository's result back directly.
 */
package com.mimenex.cloudService.features.batterypower.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.features.batterypower.view.faulthistory.BmsFaultHistoryModule
import com.mimenex.cloudService.features.batterypower.view.faulthistory.FaultGradeListModule
import com.mimenex.cloudService.features.vehicle.view.maintenace.ViewState
import com.mimenex.cloudService.model.response.BatteryParam
import com.mimenex.cloudService.model.response.BmsFaultInfo
import com.mimenex.cloudService.model.response.HudMessageState
import com.mimenex.cloudService.respository.RepositoryCloudServiceBattery

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BmsFaultHistoryViewModel @Inject constructor(private val repositoryCloudServiceBattery: RepositoryCloudServiceBattery) :
    BaseViewModel() {
    /**
     * Reset to false when a fault-list query starts and set true only after a successful one, so a
     * failed query leaves it false.
     */
    val dataQueryOver = MutableLiveData<Boolean>(false)
    private val _bmsFaultList = MutableLiveData<List<BmsFaultInfo>>()
    val bmsFaultList: LiveData<List<BmsFaultInfo>> = _bmsFaultList

    private val _faultGradeList = MutableLiveData<List<FaultGradeListModule>>()
    val faultGradeList: LiveData<List<FaultGradeListModule>> = _faultGradeList

    private val _faultNameList = MutableLiveData<List<String>>()
    val faultNameList: LiveData<List<String>> = _faultNameList


    private val _informPhone = MutableLiveData<String>()
    val informPhone:LiveData<String> = _informPhone


    /**
     * Backed by Compose state, so composables reading it recompose whenever emitState replaces it.
     */
    var uiState by mutableStateOf(BmsFaultHistoryModule(ViewState.Success))
    /**
     * The new value is assigned inside a coroutine on viewModelScope rather than directly on the
     * calling line.
     */
    private fun emitState(newUiState: BmsFaultHistoryModule) {
        viewModelScope.launch {
            uiState = newUiState
        }
    }
    /**
     * Starts as Free; updateInformPhone replaces it with a Success or Error message for the UI to
     * show.
     */
    var messageState by mutableStateOf<HudMessageState>(HudMessageState.Free)

    /**
     * Each selection handler copies the current uiState, so earlier selections are kept and only
     * one field changes.
     */
    fun onTypeSelectedItem(item: String) {
        emitState(uiState.copy(typeSelected = item))
    }

    fun onNameSelectedItem(item: String) {
        emitState(uiState.copy(nameSelected = item))
    }

    fun onGradeSelectedItem(item: String) {
        emitState(uiState.copy(gradeSelected = item))
    }

    fun onTimeSelectedItem(item: String) {
        emitState(uiState.copy(timeSelected = item))
    }

    /**
     * Suspends until the repository flow emits, then returns that wrapper to the caller; the
     * collection itself runs in viewModelScope.
     */
    suspend fun sendVerifyCode(mobile: String) :LiveDataWrapper<Unit> = suspendCoroutine {rtn->
        viewModelScope.launch {
            repositoryCloudServiceBattery.sendUnbindVerifyCode(mobile).collectLatest {
                rtn.resume(it)
            }
        }
    }

    /**
     * The !! reads throw if the type, name or grade filter is still null, so the matching
     * selection handlers must have run first.
     */
    fun queryFaultList(vin: String) {
        dataQueryOver.value = false
        viewModelScope.launch {
            repositoryCloudServiceBattery.queryFaultList(
                vin,
                uiState.typeSelected!!,
                uiState.nameSelected!!,
                uiState.gradeSelected!!,
                // "近一周" (last week) queries 7 days, anything else 1 day
                if (uiState.timeSelected == "近一周") 7 else 1
            ).collectLatest {
                if (it.success) {
                    // A successful response with null data publishes an empty list, so observers
                    // still see the query finish.
                    _bmsFaultList.value = it.data ?: emptyList()
                    dataQueryOver.value = true

                } else {
                    // On failure the previous list is kept and dataQueryOver stays false.
                    ToastUtils.showLong(it.error?.errorMessage)
                }
            }
        }

    }

    fun queryFaultGrade(vin:String) {
        viewModelScope.launch {
            repositoryCloudServiceBattery.queryFaultGradeList(vin).collectLatest {
                if (it.success) {
                    // Null data is published as an empty list, matching queryFaultList.
                    _faultGradeList.value = it.data ?: emptyList()
                } else {
                    ToastUtils.showLong(it.error?.errorMessage)
                }
            }
        }
    }

    fun queryFaultName(vin: String) {
        viewModelScope.launch {
            repositoryCloudServiceBattery.queryFaultNameList(vin).collectLatest {
                if (it.success) {
                    // "全部" (all) is always the first option
                    _faultNameList.value = it.data?.let { names -> listOf("全部") + names } ?: listOf("全部")
                } else {
                    ToastUtils.showLong(it.error?.errorMessage)
                }
            }
        }
    }

    fun queryInformPhone(vin:String) {
        viewModelScope.launch {
            repositoryCloudServiceBattery.queryInformPhone(vin).collectLatest {
                if (it.success) {
                    // A missing number is published as "--" so the UI shows a placeholder rather
                    // than a blank.
                    if(it.data==null)  _informPhone.value="--" else _informPhone.value = it.data.toString()
                }
                else{
                    ToastUtils.showLong(it.error?.errorMessage)
                }
            }
        }
    }

    suspend fun updateInformPhone(param: BatteryParam):LiveDataWrapper<Boolean> = suspendCoroutine {rtn->
        viewModelScope.launch {
            repositoryCloudServiceBattery.updateInformPhone(param).collectLatest {
                if(it.success){
                    messageState=HudMessageState.Success("修改手机号成功")
                }
                else{
                    // Uses the error's message, falling back to a fixed text when it is null or
                    // empty.
                    messageState=HudMessageState.Error((it.error?.message?:"").ifEmpty { "修改手机号出错" })
                }
                // Resumes only after messageState is set, so the caller sees the message state
                // already updated.
                rtn.resume(it)
            }
        }
    }

}
