/*
 * Collects the form for a new gas engine maintenance record, checks it and submits it. The screen
 * pushes field values into the private Compose state through updateRecordDateEld, then awaits
 * addGasMaintenanceRecords. That call either stops at the first failing check, returning false
 * with a message in submitMsg, or builds an EldMaintenanceRecord and returns the repository
 * result.
 */
package com.mimenex.cloudService.features.gasmachinery.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.features.gasmachinery.view.maintenace.GasMaintenanceRecordUiState
import com.mimenex.cloudService.model.param.EldMaintenanceRecord
import com.mimenex.cloudService.respository.RepositoryCloudService
import com.mimenex.cloudService.utils.isNumericByRegex
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 添加燃气机保养记录 ViewModel
 */
@HiltViewModel
class AddGasMaintenanceRecordViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseViewModel() {
    //保养时间
    var addGasMaintenanceRecordTime = MutableLiveData("")
    //修改保养记录sate
    private var gasUiState by mutableStateOf(GasMaintenanceRecordUiState())
    //修改保养记录（提交数据提示）
    var submitMsg by mutableStateOf("")
    /**
     * 更新eld保养记录状态
     */
    private fun emitStateEld(newUiState: GasMaintenanceRecordUiState) {
        // The new state is written from a coroutine on viewModelScope, so no write happens after
        // the view model is cleared.
        viewModelScope.launch {
            gasUiState = newUiState
        }
    }

    /**
     * 更新保养记录
     */
    fun updateRecordDateEld(
        engineCode: String,
        stationName: String,
        useMileage: String,
        useType: Int,
        dt: String,
        useTime: String
    ) {
        // Arguments go to copy by position, so this order must match the order of the state's
        // constructor parameters.
        emitStateEld(gasUiState.copy(engineCode, stationName, useMileage, useType, dt, useTime))
    }
    /**
     * 添加燃气机保养记录
     * 校验失败时返回 false，否则返回接口结果
     */
    suspend fun addGasMaintenanceRecords(): Any = suspendCoroutine<Any> { rtn ->
        gasUiState.stationName.apply {
            // Checks run in order and the first failure wins: it sets submitMsg, resumes the
            // caller with false and leaves the block, so no request is sent.
            if (isNullOrEmpty()) {
                submitMsg = "请输入服务站名称！"
                rtn.resume(false)
                return@suspendCoroutine
            }
            // A name of 51 characters stops here, while one of 50 passes.
            if (this!!.length > 50) {
                submitMsg = "服务站名称请精简到50个字以内！"
                rtn.resume(false)
                return@suspendCoroutine
            }
        }
        gasUiState.dt.apply {
            if (isNullOrEmpty()) {
                submitMsg = "请输入保养时间！"
                rtn.resume(false)
                return@suspendCoroutine
            }
        }
        //使用时长
        if (gasUiState.useType==1) {
            // Only useType 1 checks the time and only useType 0 checks the mileage; any other
            // value skips both checks.
            gasUiState.useTime.apply {
                if (isNullOrEmpty()) {
                    submitMsg = "请输入时间！"
                    rtn.resume(false)
                    return@suspendCoroutine
                }
                if (!isNumericByRegex(this!!)) {
                    submitMsg = "时间输入不合理！"
                    rtn.resume(false)
                    return@suspendCoroutine
                }
            }
        } else if (gasUiState.useType==0) {
            gasUiState.useMileage.apply {
                if (isNullOrEmpty()) {
                    submitMsg = "请输入里程！"
                    rtn.resume(false)
                    return@suspendCoroutine
                }
                if (!isNumericByRegex(this!!)) {
                    submitMsg = "里程输入不合理！"
                    rtn.resume(false)
                    return@suspendCoroutine
                }
            }
        }
        // Mileage is parsed only for useType 0, so "1200" is sent as 1200; every other type sends
        // 0.
        val addEldMaintenanceRecord = EldMaintenanceRecord(
            gasUiState.engineNo,
            gasUiState.stationName,
            if(gasUiState.useType==0)gasUiState.useMileage?.toInt() else 0,
            gasUiState.useType,
            gasUiState.dt,
            gasUiState.useTime)

        viewModelScope.launch {
            // The caller stays suspended until the repository flow emits, and gets that emitted
            // value instead of a boolean.
            repositoryCloudService.addGasMaintenanceRecords(addEldMaintenanceRecord).collectLatest {
                rtn.resume(it)
            }
        }
    }



}
