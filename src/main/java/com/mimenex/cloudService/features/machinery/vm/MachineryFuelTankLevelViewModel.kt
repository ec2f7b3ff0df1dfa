/*
 * Holds the form and query state behind a machinery fuel tank screen: a monthly liquid-level
 * lookup and the add, delete and update flows for fuel records. Views push field values into one
 * of three separate record states (add, delete, update) through the update functions, and the
 * matching suspend functions read that state later. The add and update functions run the same
 * ordered checks, set submitMsg on the first failure and return false. Otherwise they send the
 * parsed record through the repository and return what its flow emits. Level results reach
 * observers through maFuelTankLevelInfo and dataInit rather than as return values.
 */
package com.mimenex.cloudService.features.machinery.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.features.machinery.view.machineryfueltank.MachineryFuelRecordDelete
import com.mimenex.cloudService.features.machinery.view.machineryfueltank.MachineryFuelRecordUpgrade
import com.mimenex.cloudService.features.machinery.view.machineryfueltank.MachineryRecordModule
import com.mimenex.cloudService.model.param.FuelRecord
import com.mimenex.cloudService.model.param.FuelRecordOfUpdate
import com.mimenex.cloudService.model.response.FuelLiquidLevelInfo
import com.mimenex.cloudService.respository.RepositoryCloudService
import com.mimenex.cloudService.utils.isValidDecimal

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MachineryFuelTankLevelViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService,
    ) : BaseViewModel() {
    /**
     * The current month in two forms: queryDate is the localized display text and queryDateParams
     * is the dash-separated year-month form.
     */
    var queryDate by mutableStateOf(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月")))
    var queryDateParams by mutableStateOf(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM")))
    /*加油时间,用于判断输入类型*/
    var addFuelRecordTime = MutableLiveData<String>("")
    /*机械燃油箱油位信息*/
    private val _maFuelTankLevelInfo = MutableLiveData<FuelLiquidLevelInfo>()
    val maFuelTankLevelInfo: LiveData<FuelLiquidLevelInfo> get() = _maFuelTankLevelInfo
    /**
     * Set to true only after a successful level response has been stored, so observers can tell
     * fetched data apart from the initial empty state.
     */
    val dataInit: MutableLiveData<Boolean?> = MutableLiveData(false)
    // 判断是否是编辑状态的时间参数，false为新增
    val isUpgradeRecord = MutableLiveData<Boolean?>(false)
    /**
     * Holds the message from the most recent failed validation in the add or update flows; nothing
     * here clears it when a later submit passes.
     */
    var submitMsg by mutableStateOf("")
    // 机械加油记录打开视图更新数据
    private var uiState by mutableStateOf<MachineryRecordModule>(MachineryRecordModule())
    /**
     * Replaces the add form's fields with a copy of uiState, so the earlier state object is never
     * changed in place, then stores it through emitState.
     */
    fun updateRecordDate(engineCode:String,dt:String,location:String,userFuelPay:String,userFuelVolume:String) {
        val oldState = uiState
        val newState = oldState.copy(engineCode = engineCode, dt = dt, location = location, userFuelPay = userFuelPay, userFuelVolume = userFuelVolume)
        emitState(newState)
    }
    /**
     * The assignment to the Compose-observed uiState runs in a coroutine on viewModelScope, not
     * inline in the caller.
     */
    private fun emitState(newUiState: MachineryRecordModule) {
        viewModelScope.launch {
            uiState = newUiState
        }
    }
    /*删除机械加油记录对象*/
    private var uiStateOfDelete by mutableStateOf<MachineryFuelRecordDelete>(MachineryFuelRecordDelete())
    /**
     * The record id and engine code are set by separate calls, and each copy keeps the other
     * field, so both must be called before deleting.
     */
    fun updateRecordDateOfDeleteEngineCode(engineCode:String) {
        val oldState = uiStateOfDelete
        val newState = oldState.copy(engineCode = engineCode)
        emitStateOfDelete(newState)
    }
    fun updateRecordDateOfDeleteId(recordId: String) {
        val oldState = uiStateOfDelete
        val newState = oldState.copy(recordId = recordId)
        emitStateOfDelete(newState)
    }
    private fun emitStateOfDelete(newUiState: MachineryFuelRecordDelete) {
        viewModelScope.launch {
            uiStateOfDelete = newUiState
        }
    }
    /*修改机械加油记录对象*/
    var uiStateOfUpgrade by mutableStateOf<MachineryFuelRecordUpgrade>(MachineryFuelRecordUpgrade())
    fun updateRecordDateOfUpgrade(engineCode:String, recordId:String, dt:String, location:String, userFuelPay:String, userFuelVolume:String) {
        // The literal text "{recordId}" marks the add case: the engine code is kept, every other
        // field is blanked, and the edit flag and fuel time are cleared. Any other id fills the
        // form for editing.
        if (recordId == "{recordId}"){
            val oldState = uiStateOfUpgrade
            val newState = oldState.copy(engineCode = engineCode,
                recordId = "",
                dt = "",
                location =  "",
                userFuelPay = "",
                userFuelVolume = "")
            emitStateOfUpgrade(newState)
            isUpgradeRecord.value = false
            addFuelRecordTime.value = ""
        }else{
            val oldState = uiStateOfUpgrade
            val newState = oldState.copy(engineCode = engineCode,
                recordId = recordId,
                dt = dt,
                location =  location,
                userFuelPay = userFuelPay,
                userFuelVolume = userFuelVolume)
            emitStateOfUpgrade(newState)
            isUpgradeRecord.value = true
            // The existing record's time is placed in addFuelRecordTime, which the field comment
            // says is used to decide the input type.
            addFuelRecordTime.value = dt
        }
    }
    private fun emitStateOfUpgrade(newUiState: MachineryFuelRecordUpgrade) {
        viewModelScope.launch {
            uiStateOfUpgrade = newUiState
        }
    }
    /**
     * Returns as soon as the collection is launched; each successful emission replaces the level
     * info, and a null payload becomes an empty FuelLiquidLevelInfo. Unsuccessful emissions leave
     * the earlier value and dataInit as they were.
     */
    suspend fun getMachineryFuelLiquidLevelByMonth(engineCode:String,yearMonth:String) {
        viewModelScope.launch {
            repositoryCloudService.getMachineryFuelLiquidLevelByMonth(engineCode=engineCode,yearMonth=yearMonth)
                .collectLatest {
                    if (it.success) {
                        _maFuelTankLevelInfo.value = it.data ?: FuelLiquidLevelInfo()
                        dataInit.value = true
                    }
                }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: time, location length, volume
     * present, cost present, volume format, cost format. A location that is null or empty passes,
     * and one of 51 characters fails.
     */
    suspend fun addMachineryFuelRecord():Any? = suspendCoroutine { rtn ->
        val location = uiState.location
        if (uiState.dt.isNullOrEmpty()) {
            submitMsg = "请输入加油时间！"
            rtn.resume(false)
        } else if (location != null && location.isNotEmpty() &&
            location.length > 50) {
            submitMsg = "地点信息请精简到50个字以内！"
            rtn.resume(false)
        } else if (uiState.userFuelVolume == null) {
            submitMsg = "请输入加油量！"
            rtn.resume(false)
        } else if (uiState.userFuelPay == null) {
            submitMsg = "请输入花费！"
            rtn.resume(false)
        } else if (!isValidDecimal(uiState.userFuelVolume!!)) {
            submitMsg = "加油量必须是合理数字，且小数点后最多两位！"
            rtn.resume(false)
        } else if (!isValidDecimal(uiState.userFuelPay!!)) {
            submitMsg = "花费必须是合理数字，且小数点后最多两位！"
            rtn.resume(false)
        } else {
            // The strings are turned into numbers only after isValidDecimal accepts them, so
            // "12.50" is sent as 12.5.
            val postRecord = FuelRecord(
                engineCode = uiState.engineCode,
                dt = uiState.dt,
                location = uiState.location,
                userFuelPay = uiState.userFuelPay?.toDoubleOrNull(),
                userFuelVolume = uiState.userFuelVolume?.toDoubleOrNull(),
            )
            // The continuation is resumed with the value the repository flow emits, so a caller
            // gets that value instead of false.
            viewModelScope.launch {
                repositoryCloudService.addMachineryFuelRecord(postRecord).collectLatest {
                    rtn.resume(it)
                }
            }
        }
    }


    // Stays suspended when no record has been selected for deletion
    suspend fun deleteMachineryFuelRecord():LiveDataWrapper<Boolean> = suspendCoroutine { rtn ->
        if (uiStateOfDelete.recordId != null && uiStateOfDelete.engineCode != null) {
            viewModelScope.launch {
                repositoryCloudService.deleteMachineryFuelRecord(uiStateOfDelete.engineCode!!, uiStateOfDelete.recordId!!).collectLatest {
                    rtn.resume(it)
                }
            }
        }
    }

    /**
     * Uses the same checks and messages as addMachineryFuelRecord, but reads the separate edit
     * state, which is filled by updateRecordDateOfUpgrade.
     */
    suspend fun updateMachineryFuelRecord():Any? = suspendCoroutine { rtn ->
        val location = uiStateOfUpgrade.location
        if (uiStateOfUpgrade.dt.isNullOrEmpty()) {
            submitMsg = "请输入加油时间！"
            rtn.resume(false)
        } else if (location != null && location.isNotEmpty() &&
            location.length > 50) {
            submitMsg = "地点信息请精简到50个字以内！"
            rtn.resume(false)
        } else if (uiStateOfUpgrade.userFuelVolume == null) {
            submitMsg = "请输入加油量！"
            rtn.resume(false)
        } else if (uiStateOfUpgrade.userFuelPay == null) {
            submitMsg = "请输入花费！"
            rtn.resume(false)
        } else if (!isValidDecimal(uiStateOfUpgrade.userFuelVolume!!)) {
            submitMsg = "加油量必须是合理数字，且小数点后最多两位！"
            rtn.resume(false)
        } else if (!isValidDecimal(uiStateOfUpgrade.userFuelPay!!)) {
            submitMsg = "花费必须是合理数字，且小数点后最多两位！"
            rtn.resume(false)
        } else {
            // The record id taken from the edit state is sent as idString, so the update is tied
            // to the record chosen when the form was filled.
            val postRecord = FuelRecordOfUpdate(
                engineCode = uiStateOfUpgrade.engineCode,
                idString = uiStateOfUpgrade.recordId,
                dt = uiStateOfUpgrade.dt,
                location = uiStateOfUpgrade.location,
                userFuelPay = uiStateOfUpgrade.userFuelPay?.toDoubleOrNull(),
                userFuelVolume = uiStateOfUpgrade.userFuelVolume?.toDoubleOrNull(),
            )
            viewModelScope.launch {
                repositoryCloudService.updateMachineryFuelRecord(postRecord).collectLatest {
                    rtn.resume(it)
                }
            }
        }
    }

}
