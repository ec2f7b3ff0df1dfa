/*
 * ViewModel for the submitted-scanner-form screen that keeps its UI state in a Compose state
 * holder. setPrepareParams copies the current state with the incoming flags and a matching video
 * URL. When an engine code is given, it then asks RepositoryHome for a maintenance manual and
 * merges the returned PDF path into whatever state is current when each response arrives.
 */
package com.mimenex.home.view.scanner.submitted

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.repository.RepositoryHome
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class ScannerFormsSubmittedViewModel @Inject constructor(private val homeService: RepositoryHome) :
    BaseViewModel() {

    /**
     * The initial state matches isRoadwayStatus true, so it uses the same video as
     * setPrepareParams picks for true; the nav and feature lists are read once here and carried
     * through every later copy.
     */
    private val uiState = mutableStateOf(
        ScannerFormsSubmittedUiState(
            isRoadwayStatus = true,
            isRenderAllElements = false,
            pdfPath = null,
            videoUrl = "https://media.example/api/intekey/filePath/heavytruck.mp4",
            navItems = ScannerFormsSubmittedModule.getNavItems(),
            activitiesItems = ScannerFormsSubmittedModule.getFeatures()
        )
    )

    fun getUiState() = uiState.value

    private fun setUiState(newUiState: ScannerFormsSubmittedUiState) {
        uiState.value = newUiState
    }

    /**
     * The value is written inside a launched coroutine, so it is applied when that coroutine runs,
     * not before emitState returns.
     */
    private fun emitState(newUiState: ScannerFormsSubmittedUiState) {
        viewModelScope.launch {
            setUiState(newUiState)
        }
    }

    /**
     * 设置数据
     */
    fun setPrepareParams(params: ScannerFormsSubmittedPrepareParams) {
        val currentState = getUiState()
        val videoUrl = if (params.isRoadwayStatus) {
            "https://media.example/api/intekey/filePath/heavytruck.mp4"
        } else {
            "https://media.example/api/intekey/filePath/nonheavytruck.mp4"
        }
        emitState(
            currentState.copy(
                isRoadwayStatus = params.isRoadwayStatus,
                isRenderAllElements = params.isRenderAllElements,
                videoUrl = videoUrl
            )
        )
        // 获取PDF的路径
        params.engineCode?.let {
            // The request runs only when engineCode is non-null; a null code leaves pdfPath
            // unchanged.
            viewModelScope.launch {
                getMaintenanceManual(it)
            }
        }
    }

    /**
     * 通过发动机号请求PDF的路径
     */
    private suspend fun getMaintenanceManual(engineNo: String) {
        viewModelScope.launch {
            val flow = homeService.getMaintenanceManualByEngineCode(engineNo)
            flow.collectLatest {
                // Failed results are ignored, so pdfPath keeps its previous value; on success the
                // state is re-read at that moment, so flags set after the request started are
                // kept.
                if (it.success) {
                    // 更新页面，添加PDF的路径
                    emitState(
                        getUiState().copy(
                            pdfPath = it.data
                        )
                    )
                }
            }
        }
    }
}
