/*
 * Opens the vehicle purpose dialog only when uiState already has an industry. If the industry is
 * null or empty, it posts a warning message and leaves the dialog closed.
 */
package com.mimenex.home.view.myengine.add

import androidx.compose.runtime.MutableState
import com.mimenex.home.view.scanner.HudMessageState

class VehiclePurposeClick(
    private val uiState: AddEngineUiState,
    private val viewModel: AddEngineViewModel,
    private val showVehiclePurposeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (uiState.industry.isNullOrEmpty()) {
            viewModel.messageState = HudMessageState.Warning("请先选择行业！")
        } else {
            showVehiclePurposeDialog.value = true
        }
    }
}
