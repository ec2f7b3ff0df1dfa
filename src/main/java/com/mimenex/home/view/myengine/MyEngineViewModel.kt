/*
 * Loads the engine list from a repository flow, fills in industry and purpose names from a local
 * dictionary, and keeps the unfiltered result so keyword search can filter it without another
 * request. Screen state lives in Compose-observable properties: uiState for the list and
 * messageState for a shared loading and result indicator used by the manual and fault code calls.
 * Those calls wrap repository flows in suspendCancellableCoroutine, so the caller resumes with
 * data on success and is cancelled otherwise, with messageState holding the text to show. Back,
 * add and clear actions are delegated to small callable action objects.
 */
package com.mimenex.home.view.myengine

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.arch.repository.RepositoryDataDict
import com.mimenex.base.ex.ifNullOrMessageEmpty
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.model.response.EngineInfo
import com.mimenex.home.model.response.FaultCode
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.repository.RepositoryHome
import com.mimenex.home.view.scanner.HudMessageState
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class MyEngineViewModel @Inject constructor(
    private val repositoryHome: RepositoryHome,
    internal val  repositoryDatabase: RepositoryDataDict,
) :
    BaseViewModel() {
    /**
     * Unfiltered result of the last successful load; onSearch filters this, so a search before any
     * load yields an empty list.
     */
    internal var itemsFromNetwork = listOf<EngineInfo>()

    var messageState: HudMessageState by mutableStateOf(HudMessageState.Free)
    /**
     * Set to true after a successful load and not reset in this class.
     */
    val dataInit = MutableLiveData(false)

    var uiState: MyEngineUiState by mutableStateOf(
        MyEngineUiState(
            viewState = ViewState.Loading,
            items = listOf(),
        )
    )

    fun getMyEngineList(engineNo: String = "") {
        emitState(
            uiState.copy(
                viewState = ViewState.Loading
            )
        )
        viewModelScope.launch {
            // A failed emission shows a toast and sets Error but keeps the current items; a
            // successful one replaces them.
            repositoryHome.queryMyEngines(engineNo).collectLatest { state ->
                if (state.success.not()) {
                    ToastUtils.showLong(state.error?.errorMessage)
                    emitState(
                        uiState.copy(
                            viewState = ViewState.Error(state.error ?: Exception())
                        )
                    )
                    return@collectLatest
                }
                // Null data counts as an empty list and still ends in Success.
                val allEngines: List<EngineInfo> = state.data ?: listOf()
                //网络拉取到的所有数据
                itemsFromNetwork = allEngines
                //编辑查询的数据填充行业信息、用途信息
                allEngines.forEach {
                    it.industryName =
                        repositoryDatabase.getIndustryNameByCode(it.industryType?:"")
                    it.carPurposeName =
                        repositoryDatabase.getVehiclePurposeNameByCode(it.carPurpose?:"")
                }
                dataInit.value = true
                emitState(
                    uiState.copy(
                        viewState = ViewState.Success,
                        items = itemsFromNetwork
                    )
                )
            }
        }
    }

    fun onSearch(keyword: String) {
        if (keyword.isEmpty()) {
            emitState(
                uiState.copy(
                    items = itemsFromNetwork
                )
            )
        } else {
            // Case-sensitive substring match, so keyword "12" keeps engine code "A123"; engines
            // with a null engineCode never match.
            val newEngines =itemsFromNetwork.filter { it.engineCode?.contains(keyword) == true }
            emitState(
                uiState.copy(
                    items = newEngines
                )
            )
        }
    }

    /**
     * The assignment runs in viewModelScope, so no state is set once the ViewModel is cleared.
     */
    fun emitState(newUiState: MyEngineUiState) {
        viewModelScope.launch {
            uiState = newUiState
        }
    }

    /**
     * Resumes with the manual URL; a null or empty URL cancels the caller and reports, as a
     * Success message, that the engine has no manual, while a failed request cancels with an Error
     * message falling back to a default text.
     */
    suspend fun getMaintenanceManual(engineNo: String) = suspendCancellableCoroutine<String> { rtn ->
        messageState = HudMessageState.Loading
        viewModelScope.launch {
            repositoryHome.getMaintenanceManualByEngineCode(engineNo).collectLatest { state ->
                val url = state.data
                if (state.success) {
                    if (url.isNullOrEmpty()) {
                        rtn.cancel()
                        messageState = HudMessageState.Success(engineNo + "发动机暂无保养手册")
                    } else {
                        messageState = HudMessageState.Free
                        rtn.resume(url)
                    }
                } else {
                    rtn.cancel()
                    messageState = HudMessageState.Error(state.error.ifNullOrMessageEmpty { "获取信息失败" })
                }
            }
        }
    }

    /**
     * A successful response with null data is treated as a failure and cancels the caller.
     */
    suspend fun getTroubleCode(engineNo: String) = suspendCancellableCoroutine<FaultCode> { rtn ->
        messageState = HudMessageState.Loading
        viewModelScope.launch {
            repositoryHome.getTroubleCode(engineNo).collectLatest { state ->
                val troublecode = state.data
                if (state.success && troublecode != null) {
                    messageState = HudMessageState.Free
                    rtn.resume(troublecode)
                } else {
                    rtn.cancel()
                    messageState = HudMessageState.Error(state.error.ifNullOrMessageEmpty { "未查询到故障码" })
                }
            }
        }
    }

    /**
     * Only the success flag decides the outcome here; the response data is not read.
     */
    suspend fun readTroubleCode(engineNo: String) = suspendCancellableCoroutine<Unit> { rtn ->
        messageState = HudMessageState.Loading
        viewModelScope.launch {
            repositoryHome.readTroubleCode(engineNo).collectLatest { state ->
                if (state.success) {
                    messageState = HudMessageState.Free
                    rtn.resume(Unit)
                } else {
                    rtn.cancel()
                    messageState = HudMessageState.Error(state.error.ifNullOrMessageEmpty { "未查询到故障码" })
                }
            }
        }
    }

    fun onBack() = NavigateUpClick(this)()

    fun searchEngine(keyword: String) = onSearch(keyword)

    fun addEngine() = EngineButtonAddClick(this)()

    fun oneKeyClear(item: EngineInfo) = EngineClearCodeAction(viewModelScope, this)(item)

    /**
     * If getMaintenanceManual cancels, this coroutine stops before navigateTo, so navigation
     * happens only when a URL arrives; the URL is percent-encoded to survive as a query value.
     */
    fun openMaintainManual(item: EngineInfo) {
        viewModelScope.launch {
            val url = getMaintenanceManual(item.engineCode.orEmpty())
            navigateTo(DestHome.ViewMaintenanceManualPage.route + "?pdfPath=${Uri.encode(url)}")
        }
    }

    /**
     * The whole EngineInfo is serialized to JSON and percent-encoded into the param query value of
     * the setting route.
     */
    fun openSetting(item: EngineInfo) = navigateTo(DestHome.EngineSettingPage.route + "?param=" + Uri.encode(GsonUtils.toJson(item)))
}
