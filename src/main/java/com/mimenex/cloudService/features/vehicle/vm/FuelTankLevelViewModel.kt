/*
 * Keeps the form state for adding, editing and deleting fuel records, and loads the monthly
 * fuel-level data that is published through LiveData. Each form lives in its own Compose state
 * holder and is changed only through the update functions, which copy the current value. The
 * submit functions check a form and then suspend until the repository flow emits. When a check
 * fails they return false and put the reason in submitMsg.
 */
package com.mimenex.cloudService.features.vehicle.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.features.vehicle.view.fueltank.FuelRecordDelete
import com.mimenex.cloudService.features.vehicle.view.fueltank.FuelRecordUpgrade
import com.mimenex.cloudService.features.vehicle.view.fueltank.OilRecordModule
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

/**
 * The repository is constructor-injected and is the only source of remote data and remote writes.
 */
class FuelTankLevelViewModel @Inject constructor(private val repositoryCloudService: RepositoryCloudService) : BaseViewModel() {
    /**
     * Both query strings are built from the current date once, at construction, and are not
     * refreshed later; this one uses a display pattern and queryDateParams uses the request
     * pattern.
     */
    var queryDate: String by mutableStateOf(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月")))

    // 按月查询参数，格式 yyyy-MM
    var queryDateParams: String by mutableStateOf(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM")))

    /**
     * Holds the record time of an existing record in edit mode, and is empty in add mode; set by
     * updateRecordDateOfUpgrade.
     */
    var addFuelRecordTime = MutableLiveData("")
    private val _fuelTankLevelInfo = MutableLiveData<FuelLiquidLevelInfo>()

    val fuelTankLevelInfo: LiveData<FuelLiquidLevelInfo>
        get() = _fuelTankLevelInfo

    /**
     * Turns true after the first successful monthly load and is never reset to false here.
     */
    val dataInit = MutableLiveData(false)

    val isUpgradeRecord = MutableLiveData(false)

    /**
     * Holds the text of the last failed check in addFuelRecord or updateFuelRecord; a successful
     * submit leaves the old text in place.
     */
    var submitMsg: String by mutableStateOf("")

    private var uiState: OilRecordModule by mutableStateOf(OilRecordModule())

    private var uiStateOfDelete: FuelRecordDelete by mutableStateOf(FuelRecordDelete())

    var uiStateOfUpgrade: FuelRecordUpgrade by mutableStateOf(FuelRecordUpgrade())

    /**
     * The assignment runs inside a coroutine on viewModelScope, so it takes effect when that
     * coroutine runs on the scope's dispatcher, not necessarily before this call returns.
     */
    private fun emitState(newUiState: OilRecordModule) {
        viewModelScope.launch { uiState = newUiState }
    }

    private fun emitStateOfDelete(newUiState: FuelRecordDelete) {
        viewModelScope.launch { uiStateOfDelete = newUiState }
    }

    private fun emitStateOfUpgrade(newUiState: FuelRecordUpgrade) {
        viewModelScope.launch { uiStateOfUpgrade = newUiState }
    }

    /**
     * The arguments are passed by position to copy, so their order must match the parameter order
     * of OilRecordModule's copy.
     */
    fun updateRecordDate(
        engineCode: String, dt: String, location: String, userFuelPay: String, userFuelVolume: String
    ) {
        emitState(
            uiState.copy(
                engineCode, dt, location, userFuelPay, userFuelVolume
            )
        )
    }

    fun updateRecordDateOfDeleteEngineCode(engineCode: String) {
        emitStateOfDelete(
            uiStateOfDelete.copy(
                engineCode = engineCode
            )
        )
    }

    fun updateRecordDateOfDeleteId(recordId: String) {
        emitStateOfDelete(
            uiStateOfDelete.copy(
                recordId = recordId
            )
        )
    }

    /**
     * Switches the edit form between add mode and edit mode depending on recordId.
     */
    fun updateRecordDateOfUpgrade(
        engineCode: String,
        recordId: String,
        dt: String,
        location: String,
        userFuelPay: String,
        userFuelVolume: String
    ) {
        // The literal "{recordId}" marks a new record: every field except engineCode is cleared,
        // so an edit started earlier leaves no data behind.
        if (recordId == "{recordId}") {
            // 添加加油记录
            emitStateOfUpgrade(
                uiStateOfUpgrade.copy(
                    engineCode, "", "", "", "", ""
                )
            )
            isUpgradeRecord.value = false
            addFuelRecordTime.value = ""
        } else {
            // 更新加油记录
            emitStateOfUpgrade(
                uiStateOfUpgrade.copy(
                    engineCode, recordId, dt, location, userFuelPay, userFuelVolume
                )
            )
            isUpgradeRecord.value = true
            addFuelRecordTime.value = dt
        }
    }

    /**
     * 获取油箱油量图形数据
     *
     * @param engineCode  车辆发动机编号
     * @param yearMonth 查询的年月
     */
    suspend fun getFuelLiquidLevelByMonth(engineCode: String, yearMonth: String) {
        // Launches and returns at once, so callers of this suspend function do not wait for the
        // data to arrive.
        viewModelScope.launch {
            repositoryCloudService.getFuelLiquidLevelByMonth(
                engineCode, yearMonth
            ).collectLatest {
                // On failure only a toast is shown, so the previously loaded info and dataInit
                // stay as they were.
                if (!it.success) {
                    ToastUtils.showLong(it.error?.errorMessage)
                    return@collectLatest
                }
                // A successful response with null data publishes an empty FuelLiquidLevelInfo
                // rather than null.
                _fuelTankLevelInfo.value = it.data ?: FuelLiquidLevelInfo()
                dataInit.value = true
            }
        }
    }

    // 挂起直到校验失败或仓库返回结果
    suspend fun addFuelRecord(): Any? = suspendCoroutine { rtn ->

        if (uiState.dt.isNullOrEmpty()) {
            // The checks run in a fixed order (time, location length, volume, cost, volume format,
            // cost format), and only the first failure is reported.
            submitMsg = "请输入加油时间！"
            rtn.resume(false)
            return@suspendCoroutine
        }
        // A null location counts as length 0, so a 50-character location passes and a 51-character
        // one is rejected.
        val lenOfLocation = uiState.location?.length ?: 0
        if (lenOfLocation > 50) {
            submitMsg = "地点信息请精简到50个字以内！"
            rtn.resume(false)
            return@suspendCoroutine
        }

        if (uiState.userFuelVolume.isNullOrEmpty()) {
            submitMsg = "请输入加油量！"
            rtn.resume(false)
            return@suspendCoroutine
        }

        if (uiState.userFuelPay.isNullOrEmpty()) {
            submitMsg = "请输入花费！"
            rtn.resume(false)
            return@suspendCoroutine
        }

        // The !! cannot throw here, because the empty checks above have already ruled out null.
        if (!isValidDecimal(uiState.userFuelVolume!!)) {
            submitMsg = "加油量必须是合理数字，且小数点后最多两位！"
            rtn.resume(false)
            return@suspendCoroutine
        }
        if (!isValidDecimal(uiState.userFuelPay!!)) {
            submitMsg = "花费必须是合理数字，且小数点后最多两位！"
            rtn.resume(false)
            return@suspendCoroutine
        }
        val data = FuelRecord(
            engineCode = uiState.engineCode,
            dt = uiState.dt,
            location = uiState.location,
            userFuelPay = uiState.userFuelPay?.toDoubleOrNull(),
            userFuelVolume = uiState.userFuelVolume?.toDoubleOrNull()
        )
        // The continuation is resumed from the repository flow's emission, so the caller gets the
        // repository's value instead of false.
        viewModelScope.launch {
            repositoryCloudService.addFuelRecord(data).collectLatest {
                rtn.resume(it)
            }
        }
    }

    /**
     * Resumes with null when the record id or the engine code has not been set, and otherwise with
     * the repository's delete result.
     */
    suspend fun deleteFuelRecord(): LiveDataWrapper<Boolean>? = suspendCoroutine { rtn ->
        if (uiStateOfDelete.recordId != null && uiStateOfDelete.engineCode != null) {
            viewModelScope.launch {
                repositoryCloudService.deleteFuelRecord(
                    uiStateOfDelete.engineCode!!, uiStateOfDelete.recordId!!
                ).collectLatest {
                    rtn.resume(it)
                }
            }
        } else {
            rtn.resume(null)
        }
    }

    /**
     * Runs the same checks and messages as addFuelRecord, but against the edit form.
     */
    suspend fun updateFuelRecord(): Any? = suspendCoroutine { rtn ->

        if (uiStateOfUpgrade.dt.isNullOrEmpty()) {
            submitMsg = "请输入加油时间！"
            rtn.resume(false)
            return@suspendCoroutine
        }
        val lenOfLocation = uiStateOfUpgrade.location?.length ?: 0

        if (lenOfLocation > 50) {
            submitMsg = "地点信息请精简到50个字以内！"
            rtn.resume(false)
            return@suspendCoroutine
        }

        if (uiStateOfUpgrade.userFuelVolume.isNullOrEmpty()) {
            submitMsg = "请输入加油量！"
            rtn.resume(false)
            return@suspendCoroutine
        }
        if (uiStateOfUpgrade.userFuelPay.isNullOrEmpty()) {
            submitMsg = "请输入花费！"
            rtn.resume(false)
            return@suspendCoroutine
        }

        if (!isValidDecimal(uiStateOfUpgrade.userFuelVolume!!)) {
            submitMsg = "加油量必须是合理数字，且小数点后最多两位！"
            rtn.resume(false)
            return@suspendCoroutine
        }
        if (!isValidDecimal(uiStateOfUpgrade.userFuelPay!!)) {
            submitMsg = "花费必须是合理数字，且小数点后最多两位！"
            rtn.resume(false)
            return@suspendCoroutine
        }
        // Carries recordId as idString so the repository can tell which record to update.
        val data = FuelRecordOfUpdate(
            engineCode = uiStateOfUpgrade.engineCode,
            idString = uiStateOfUpgrade.recordId,
            dt = uiStateOfUpgrade.dt,
            location = uiStateOfUpgrade.location,
            userFuelPay = uiStateOfUpgrade.userFuelPay?.toDoubleOrNull(),
            userFuelVolume = uiStateOfUpgrade.userFuelVolume?.toDoubleOrNull()
        )
        viewModelScope.launch {
            repositoryCloudService.updateFuelRecord(data).collectLatest {
                rtn.resume(it)
            }
        }
    }
}
