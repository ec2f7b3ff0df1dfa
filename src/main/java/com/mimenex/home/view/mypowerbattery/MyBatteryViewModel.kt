/*
 * Loads the user's batteries from the repository when the view model is created and exposes them
 * through a Compose-observable UI state, with a search by VIN. The unfiltered result is kept in a
 * private list, so a search can narrow the shown items and an empty keyword can bring them all
 * back. Every state change goes through emitState, which assigns the new state inside a coroutine
 * on viewModelScope.
 */
package com.mimenex.home.view.mypowerbattery

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.model.response.BatteryInfo
import com.mimenex.home.repository.RepositoryHome
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class MyBatteryViewModel @Inject constructor(
    private val homeService: RepositoryHome,
) : BaseViewModel() {

    var uiState: MyBatteryUiState by mutableStateOf(
        MyBatteryUiState(ViewState.Loading, emptyList<BatteryInfo>())
    )

    private var networkItems = listOf<BatteryInfo>()

    init {
        queryBatteryListByUser()
    }

    fun onBatterySearch(vinKeyword: String) {
        vinKeyword.apply {
            if (isEmpty()) {
                emitState(uiState.copy(items = networkItems))
            } else {
                // Keep only the batteries whose VIN contains the keyword
                networkItems.filter {
                    // The match is case-sensitive and a null VIN never matches, so the keyword
                    // "AB" keeps "XABY" but drops "xaby".
                    it.vin?.contains(this) == true
                }.let {
                    emitState(uiState.copy(items = it))
                }
            }
        }
    }

    fun queryBatteryListByUser() {
        viewModelScope.launch {
            homeService.queryBmsListByUser().collectLatest {
                if (it.success) {
                    // Null data counts as an empty list, and a reload replaces the shown items
                    // with the full list, so any active filter is dropped.
                    networkItems = it.data ?: emptyList()
                    emitState(uiState.copy(viewState = ViewState.Success, items = networkItems))
                } else {
                    // A failure keeps the items shown before and only swaps the view state, using
                    // a generic exception when the response carries none.
                    emitState(
                        uiState.copy(
                            viewState = ViewState.Error(
                                it.error ?: Exception("未能成功获取动力电池列表")
                            )
                        )
                    )
                }
            }
        }
    }

    private fun emitState(newUiState: MyBatteryUiState) {
        viewModelScope.launch {
            this@MyBatteryViewModel.uiState = newUiState
        }
    }

    fun batteryButtonAddClick() = NavigateToAddBatteryAction(this)()
}
