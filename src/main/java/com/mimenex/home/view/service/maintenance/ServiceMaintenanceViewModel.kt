/*
 * Loads the recommended engine list when the view model is created, picks a default engine and
 * exposes the result as Compose state. The chosen engine code is written to ActiveEngineManager,
 * and every uiState change goes through emitState. User picks through onSelectedEngine update both
 * the manager and uiState.
 */
package com.mimenex.home.view.service.maintenance

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.manager.ActiveEngineManager
import com.mimenex.base.model.ActiveEngine
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.model.response.EngineInfo
import com.mimenex.home.repository.RepositoryHome
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class ServiceMaintenanceViewModel @Inject constructor(
    private val homeService: RepositoryHome,
) : BaseViewModel() {

    var uiState: ServiceMaintenanceUiState by mutableStateOf(
        ServiceMaintenanceUiState(
            viewState = ViewState.Loading,
            selected = null,
            engineItems = emptyList(),
        )
    )

    init {
        viewModelScope.launch {
            queryRecommendEngines()
        }
    }

    private suspend fun queryRecommendEngines() {
        // collectLatest cancels handling of an earlier emission when a newer result arrives.
        homeService.queryRecommendThree().collectLatest { rst ->
            if (rst.success) {
                // This is a stable ascending sort by isFirst, so items with equal values keep the
                // repository order.
                val items = rst.data.orEmpty().sortedBy { it.isFirst }
                //初始化默认机型 判断本地缓存是否与返回的标识一致 若无优选第一条
                val itemTarget = items.find {
                    it.engineCode == ActiveEngineManager.activeEngine?.engineCode
                } ?: items.firstOrNull()
                itemTarget?.let { item ->
                    ActiveEngineManager.setActiveEngine(
                        ActiveEngine(engineCode = item.engineCode.orEmpty())
                    )
                }
                emitState(
                    uiState.copy(
                        viewState = ViewState.Success,
                        selected = itemTarget,
                        engineItems = items,
                    )
                )
            } else {
                emitState(
                    uiState.copy(
                        viewState = ViewState.Error(
                            t = rst.error ?: Exception(),
                        )
                    )
                )
            }
        }
    }

    fun onSelectedEngine(item: EngineInfo) {
        // A null engineCode is stored as an empty string.
        ActiveEngineManager.setActiveEngine(ActiveEngine(engineCode = item.engineCode.orEmpty()))
        emitState(
            uiState.copy(
                selected = item
            )
        )
    }

    private fun emitState(newUiState: ServiceMaintenanceUiState) {
        // The caller builds the copy from uiState at call time, but the assignment runs later in a
        // coroutine on viewModelScope.
        viewModelScope.launch {
            uiState = newUiState
        }
    }
}
