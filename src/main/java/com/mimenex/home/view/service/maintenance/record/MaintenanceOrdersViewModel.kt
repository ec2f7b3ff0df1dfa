/*
 * Loads the maintenance records of the active engine and exposes them to Compose as one immutable
 * MaintenanceOrderUiState. onResume launches a query on viewModelScope; each successful emission
 * from the repository flow updates the private fields, and emitState packs them into a new state
 * that the screen reads through uiState. The state starts as Loading with no items, and results
 * whose success is false leave it unchanged.
 */
package com.mimenex.home.view.service.maintenance.record

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.mimenex.base.manager.ActiveEngineManager
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.model.response.EngineMaintenanceInfo
import com.mimenex.home.repository.RepositoryHome
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * <维修订单页> 对应的ViewModel
 *
 */
@HiltViewModel
class MaintenanceOrdersViewModel @Inject constructor(
    private val homeService: RepositoryHome,
) : BaseViewModel() {

    /** 订单记录项列表 **/
    private var recordItems = emptyList<EngineMaintenanceInfo>()

    /**
     * Stays Loading until the first successful result arrives.
     */
    private var viewState: ViewState = ViewState.Loading

    /** 是否在刷新 **/
    private var isRefreshing: Boolean = false

    private val uiStateState = mutableStateOf(MaintenanceOrderUiState(recordItems, viewState, isRefreshing))

    val uiState: MaintenanceOrderUiState
        get() = uiStateState.value

    private fun setUiState(state: MaintenanceOrderUiState) {
        uiStateState.value = state
    }

    /** 页面可见 **/
    fun onResume() {
        viewModelScope.launch {
            queryEngineRepairInfo()
        }
    }

    /** 查询发动机历史维修信息数据 **/
    private suspend fun queryEngineRepairInfo() {
        // With no active engine the query is skipped and the screen stays in Loading.
        val engineCode = ActiveEngineManager.activeEngine?.engineCode ?: return
        homeService.queryEngineRepairInfo(engineCode).collectLatest {
            if (it.success) {
                viewState = ViewState.Success
                // A null payload shows as an empty list.
                recordItems = it.data ?: emptyList()
                emitState()
            }
        }
    }

    private fun emitState() {
        val state = MaintenanceOrderUiState(
            items = recordItems,
            viewState = viewState,
            isRefreshing = isRefreshing,
        )
        viewModelScope.launch {
            setUiState(state)
        }
    }

}
