/*
 * Holds the form state for two kinds of maintenance record, a general one and an ELD one, and
 * validates and submits it through RepositoryCloudService. Screens push field values in with
 * updateRecordDate or updateRecordDateEld, which replace the private Compose-state snapshots. The
 * matching add call then checks that snapshot rule by rule and stops at the first failure with a
 * message in submitMsg. Otherwise it builds a request object and suspends until the repository
 * flow emits. The maintenance content options are loaded at construction and exposed as a
 * read-only snapshot list.
 */
package com.mimenex.cloudService.features.vehicle.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.features.vehicle.view.maintenace.EldMaintenanceRecordUiState
import com.mimenex.cloudService.features.vehicle.view.maintenace.NewMaintenanceRecordUiState
import com.mimenex.cloudService.model.param.EldMaintenanceRecord
import com.mimenex.cloudService.model.param.NewMaintenanceRecord
import com.mimenex.cloudService.model.response.MaintenanceMsg
import com.mimenex.cloudService.respository.RepositoryCloudService
import com.mimenex.cloudService.utils.isNumericByRegex
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AddMaintenanceRecordViewModel @Inject constructor(private val repositoryCloudService: RepositoryCloudService) :
    BaseViewModel() {
    /**
     * Backing snapshot list; only queryMaintenanceContent adds to it, and nothing in this class
     * removes items.
     */
    private val _maintenanceMsgList = mutableStateListOf<MaintenanceMsg>()
    val maintenanceMsgList: List<MaintenanceMsg> = _maintenanceMsgList

    var addMaintenanceRecordTime = MutableLiveData("")

    /**
     * A plain mutable list rather than snapshot state, so changing it does not by itself trigger
     * recomposition.
     */
    val selectedMaintenanceMsg = mutableListOf<Int>()
    var addFuelRecordTime = MutableLiveData("")


    /**
     * Read by addMaintenanceRecords; replaced whole by emitState rather than changed field by
     * field.
     */
    private var uiState by mutableStateOf(NewMaintenanceRecordUiState())

    private var uiStateEld by mutableStateOf(EldMaintenanceRecordUiState())

    /**
     * Set to the message of the first failed rule by either add method; nothing here clears it
     * after a successful submit.
     */
    var submitMsg by mutableStateOf("")

    /**
     * The write runs in viewModelScope, whose dispatcher is the main thread, so the snapshot is
     * assigned there even when the caller is elsewhere.
     */
    private fun emitState(newUiState: NewMaintenanceRecordUiState) {
        viewModelScope.launch {
            uiState = newUiState
        }
    }

    private fun emitStateEld(newUiState: EldMaintenanceRecordUiState) {
        viewModelScope.launch {
            uiStateEld = newUiState
        }
    }

    fun updateRecordDate(
        engineCode: String,
        dt: String,
        useMileage: String,
        maintenContentIds: List<Int>,
        stationName: String,
        stationPhone: String
    ) {
        // copy takes these arguments by position, so their order must follow the state class's
        // constructor order, not the parameter names here.
        val newState = uiState.copy(
            engineCode,
            dt,
            useMileage,
            maintenContentIds,
            stationName,
            stationPhone
        )
        emitState(newState)
    }

    fun updateRecordDateEld(
        engineCode: String,
        stationName: String,
        useMileage: String,
        useType: Int,
        dt: String,
        useTime: String
    ) {
        // Positional as above, so reordering EldMaintenanceRecordUiState's constructor would shift
        // values between same-typed fields without a compile error.
        val newState = uiStateEld.copy(
            engineCode,
            stationName,
            useMileage,
            useType,
            dt,
            useTime
        )
        emitStateEld(newState)
    }


    /**
     * Starts loading the content options when the view model is created, before any screen asks
     * for them.
     */
    init {
        viewModelScope.launch {
            queryMaintenanceContent()
        }
    }


    /**
     * Launches a child coroutine and returns at once, so the list fills later. maintenanceMsgList
     * is a read-only view of the same snapshot list, so composables that read it recompose when the
     * items arrive. On failure a toast is shown and the list stays unchanged.
     */
    private suspend fun queryMaintenanceContent() {
        viewModelScope.launch {
            repositoryCloudService.getMaintenanceContent().collectLatest {
                // A failed response shows its error text and adds nothing; collectLatest keeps
                // collecting later emissions.
                if (!it.success) {
                    ToastUtils.showLong(it.error?.errorMessage)
                    return@collectLatest
                }
                // A successful response with null data adds nothing; items are appended, so each
                // successful emission extends the list.
                _maintenanceMsgList.addAll(it.data ?: emptyList())
            }
        }
    }

    fun updateSelectedMaintenanceMsg(index: Int, isChecked: Boolean) {
        // The contains checks keep each index at most once: checking index 3 twice leaves [3], and
        // unchecking an absent index changes nothing.
        if (isChecked && !selectedMaintenanceMsg.contains(index)) {
            selectedMaintenanceMsg.add(index)
        } else if (!isChecked && selectedMaintenanceMsg.contains(index)) {
            // On a list of Int, Kotlin's remove takes the element, so this removes the value
            // index, not the item at that position.
            selectedMaintenanceMsg.remove(index)
        }
    }

    // Resumes with false on a validation failure, otherwise with the result emitted by the repository.
    suspend fun addMaintenanceRecords(): Any? = suspendCoroutine { rtn ->
        if (uiState.dt.isNullOrEmpty()) {
            submitMsg = "请输入保养时间！"
            rtn.resume(false)
            return@suspendCoroutine
        }
        if (uiState.useMileage.isNullOrEmpty()) {
            submitMsg = "请输入总里程！"
            rtn.resume(false)
            return@suspendCoroutine
        }
        // Runs only after the empty check, so an empty mileage gets the earlier message rather
        // than this one.
        if (!isNumericByRegex(uiState.useMileage ?: "")) {
            submitMsg = "总里程输入不合理！"
            rtn.resume(false)
            return@suspendCoroutine
        }
        if (uiState.maintenContentIds.isNullOrEmpty()) {
            submitMsg = "请选择保养内容！"
            rtn.resume(false)
            return@suspendCoroutine
        }

        // Station name and phone are optional: each rule applies only when its field is non-empty,
        // and a name of exactly 50 characters passes.
        if (uiState.stationName?.isNotEmpty() == true) {
            if (uiState.stationName!!.length > 50) {
                submitMsg = "地址请精简到50个字以内！"
                rtn.resume(false)
                return@suspendCoroutine
            }
        }

        if (uiState.stationPhone?.isNotEmpty() == true) {
            // Every character must be a digit, so a number with a space or a leading "+" fails.
            if (!(uiState.stationPhone ?: "").all { it.isDigit() }) {
                submitMsg = "请输入正确的电话号码！"
                rtn.resume(false)
                return@suspendCoroutine
            }
        }

        // useMileage has passed isNumericByRegex here, and toInt turns it into the integer sent to
        // the repository.
        val maintenanceRecord = NewMaintenanceRecord(
            uiState.engineNo,
            uiState.dt,
            uiState.useMileage!!.toInt(),
            uiState.maintenContentIds,
            uiState.stationName,
            uiState.stationPhone
        )

        // The continuation is resumed inside the collector, so the caller stays suspended until
        // the repository flow emits.
        viewModelScope.launch {
            repositoryCloudService.addMaintenanceRecords(maintenanceRecord).collectLatest {
                rtn.resume(it)
            }
        }
    }

    // Resumes with false on a validation failure, otherwise with the result emitted by the repository.
    suspend fun addMaintenanceRecordsForEld(): Any? = suspendCoroutine { rtn ->
        if (uiStateEld.stationName.isNullOrEmpty()) {
            submitMsg = "请输入服务站名称！"
            rtn.resume(false)
            return@suspendCoroutine
        }
        if (uiStateEld.stationName!!.isNotEmpty()) {
            if (uiStateEld.stationName!!.length > 50) {
                submitMsg = "服务站名称请精简到50个字以内！"
                rtn.resume(false)
                return@suspendCoroutine
            }
        }
        if (uiStateEld.dt.isNullOrEmpty()) {
            submitMsg = "请输入保养时间！"
            rtn.resume(false)
            return@suspendCoroutine
        }

        // useType 1 requires a numeric useTime, and 0 requires a numeric useMileage; any other
        // value skips both checks.
        if (uiStateEld.useType == 1) {
            if (uiStateEld.useTime.isNullOrEmpty()) {
                submitMsg = "请输入时间！"
                rtn.resume(false)
                return@suspendCoroutine
            }

            if (!isNumericByRegex(uiStateEld.useTime ?: "")) {
                submitMsg = "时间输入不合理！"
                rtn.resume(false)
                return@suspendCoroutine
            }
        } else if (uiStateEld.useType == 0) {
            if (uiStateEld.useMileage.isNullOrEmpty()) {
                submitMsg = "请输入里程！"
                rtn.resume(false)
                return@suspendCoroutine
            }

            if (!isNumericByRegex(uiStateEld.useMileage ?: "")) {
                submitMsg = "里程输入不合理！"
                rtn.resume(false)
                return@suspendCoroutine
            }
        }

        // Mileage is sent only for useType 0 and is 0 for any other type, while useTime is passed
        // as entered in every case.
        val maintenanceRecordEld = EldMaintenanceRecord(
            uiStateEld.engineNo,
            uiStateEld.stationName,
            if (uiStateEld.useType == 0) uiStateEld.useMileage?.toInt() else 0,
            uiStateEld.useType,
            uiStateEld.dt,
            uiStateEld.useTime
        )

        viewModelScope.launch {
            repositoryCloudService.addMaintenanceRecordsForEld(maintenanceRecordEld).collectLatest {
                rtn.resume(it)
            }
        }
    }
}
