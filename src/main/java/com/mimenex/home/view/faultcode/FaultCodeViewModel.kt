/*
 * Drives a fault-code lookup screen by collecting SPN, FMI and language input into one query
 * object, checking it on submit and fetching paged results from the repository. Each successful
 * page is grouped by ECU type into tabs: a refresh replaces the groups, while a load-more merges
 * the new page into the existing ones with mergeWith. Two Compose states come out of it: uiState
 * for the tabs and the list, and messageState for the loading, warning and error overlay.
 * Switching tabs reads only the cached groups and sends no request.
 */
package com.mimenex.home.view.faultcode

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.ex.mergeWith
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.model.param.QueryFaultCodeParam
import com.mimenex.home.model.response.FaultCodeInfo
import com.mimenex.home.repository.RepositoryHome
import com.mimenex.home.view.scanner.HudMessageState
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FaultCodeViewModel @Inject constructor(
    private val homeService: RepositoryHome
) : BaseViewModel() {

    var messageState: HudMessageState by mutableStateOf(HudMessageState.Free)

    var uiState: FaultCodeUiState by mutableStateOf(
        FaultCodeUiState(
            isLoading = false,
            loadEnable = false,
            language = FaultCodeLanguage.CHINESE,
            languages = FaultCodeLanguage.entries.toList(),
            tabs = emptyList(),
            contents = emptyList()
        )
    )
        private set

    /**
     * Refresh and load-more both read this one object, so the SPN, FMI and language from the most
     * recent edits also apply to later pages. pageNum is changed in place, and the other fields
     * are changed by copying.
     */
    private var submitParams = QueryFaultCodeParam(
        language = FaultCodeLanguage.CHINESE.code,
        pageNum = 1,
        pageSize = 10
    )

    fun onTabChanged(tab: String) {
        // Reads the list from ecuTabMaps, which holds the last result; a tab with no entry shows
        // an empty list.
        emitState(
            uiState.copy(
                selectTab = tab,
                contents = uiState.ecuTabMaps[tab] ?: emptyList()
            )
        )
    }

    fun onSpnChanged(spn: String) {
        submitParams = submitParams.copy(spnCode = spn)
    }

    fun onFmiChanged(fmi: String) {
        submitParams = submitParams.copy(fmiCode = fmi)
    }

    fun onLanguageChanged(language: FaultCodeLanguage) {
        // Both places need the change: submitParams so later queries use the language, and uiState
        // so the selector shows it.
        submitParams = submitParams.copy(language = language.code)
        emitState(uiState.copy(language = language))
    }

    fun onDataRefresh() {
        viewModelScope.launch { loadFaultCodes(isRefresh = true) }
    }

    fun onDataLoad() {
        viewModelScope.launch { loadFaultCodes(isRefresh = false) }
    }

    fun onSubmitClicked() {
        if (verifySubmitParams()) {
            submitParams = submitParams.copy(pageNum = 0)
            viewModelScope.launch { loadFaultCodes(isRefresh = true) }
        } else {
            emitState(uiState.copy(loadEnable = false))
        }
    }

    private suspend fun loadFaultCodes(isRefresh: Boolean) {
        if (isRefresh) {
            submitParams.pageNum = 1
            messageState = HudMessageState.Loading
        } else {
            // Load-more moves to the next page before it sends the request, so page 1 becomes page
            // 2.
            submitParams.pageNum += 1
            emitState(uiState.copy(isLoading = true))
        }

        // With collectLatest, a new emission from the flow cancels the block that is still
        // handling the previous one.
        homeService.queryByFault(submitParams).collectLatest { wrapper ->
            if (wrapper.success) {
                if (isRefresh) {
                    messageState = HudMessageState.Free
                }
                val list = wrapper.data ?: emptyList()
                val ecuTabMaps: Map<String, List<FaultCodeInfo>>
                if (isRefresh) {
                    // A refresh drops every earlier group, so tabs from an older search cannot
                    // stay on screen.
                    ecuTabMaps = list.groupBy { it.ecuType }
                } else {
                    ecuTabMaps = mergeWith(uiState.ecuTabMaps, list.groupBy { it.ecuType })
                }
                val ecuTabs = ecuTabMaps.keys.toList()
                // Keep the selected tab if it still exists, otherwise fall back to the first tab
                val faultCodes = if (uiState.selectTab.isNotEmpty() && ecuTabs.contains(uiState.selectTab)) {
                    ecuTabMaps[uiState.selectTab] ?: emptyList()
                } else {
                    if(ecuTabs.isNotEmpty()) {
                        ecuTabMaps[ecuTabs[0]] ?: emptyList()
                    } else {
                        emptyList()
                    }
                }

                emitState(
                    uiState.copy(
                        isLoading = false,
                        loadEnable = list.size >= 10,
                        tabs = ecuTabs,
                        selectTab = if (ecuTabs.contains(uiState.selectTab)) uiState.selectTab else ecuTabs.firstOrNull() ?: "",
                        contents = faultCodes,
                        ecuTabMaps = ecuTabMaps
                    )
                )
            } else {
                emitState(uiState.copy(isLoading = false, loadEnable = false))
                // A failure with no error message shows an error state with an empty string.
                messageState = HudMessageState.Error(wrapper.error?.errorMessage ?: "")
            }
        }
    }

    /**
     * SPN is checked before FMI, so when both are empty only the SPN warning is shown.
     */
    private fun verifySubmitParams(): Boolean {
        return when {
            submitParams.spnCode.isNullOrEmpty() -> {
                messageState = HudMessageState.Warning("请输入SPN")
                false
            }
            submitParams.fmiCode.isNullOrEmpty() -> {
                messageState = HudMessageState.Warning("请输入FMI")
                false
            }
            else -> true
        }
    }

    private fun emitState(newUiState: FaultCodeUiState) {
        // The assignment runs in a coroutine on viewModelScope, so uiState changes when that
        // coroutine is dispatched and not at the moment of the call.
        viewModelScope.launch { uiState = newUiState }
    }
}
