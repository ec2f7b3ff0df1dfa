/*
 * Stages a fuel record for deletion: it stores the record's id and engine code in the view model,
 * then opens the confirm dialog.
 */
package com.mimenex.cloudService.features.vehicle.view.fueltank

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.mimenex.cloudService.features.vehicle.vm.FuelTankLevelViewModel
import com.mimenex.cloudService.model.response.FuelLiquidLevelDTO

internal class FuelTankLevelRealPageDeleteAction(
    private val item: FuelLiquidLevelDTO,
    private val snackBarHostState: SnackbarHostState,
    private val engineCode: String,
    private val isConfirmDialog: MutableState<Boolean>,
    private val viewModel: FuelTankLevelViewModel
) {
    suspend operator fun invoke() {
        // Records with netFlag 1 are refused with a snackbar, and showSnackbar suspends until the
        // snackbar is dismissed.
        if (item.netFlag == 1) {
            snackBarHostState.showSnackbar("自动识别的数据不允许删除")
        } else {
            // A null idString stores no id, yet the dialog still opens.
            item.idString?.let { viewModel.updateRecordDateOfDeleteId(it) }
            viewModel.updateRecordDateOfDeleteEngineCode(engineCode)
            isConfirmDialog.value = true
        }
    }
}
