/*
 * Routes a delete request for a fuel-level record: records with netFlag 1 are refused with a
 * snackbar, and any other record is staged on the view model for confirmation.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel
import com.mimenex.cloudService.model.response.FuelLiquidLevelDTO

suspend fun fuelTankLevelDeleteRecord(
    item: FuelLiquidLevelDTO,
    snackBarHostState: SnackbarHostState,
    engineCode: String,
    isConfirmDialog: MutableState<Boolean>,
    viewModel: MachineryFuelTankLevelViewModel
) {
    when {
        item.netFlag == 1 -> {
            snackBarHostState.showSnackbar("自动识别的数据不允许删除")
        }
        else -> {
            item.idString?.let {
                viewModel.updateRecordDateOfDeleteId(it)
            }
            viewModel.updateRecordDateOfDeleteEngineCode(engineCode)
            // This is set last, so the id and engine code are already stored on the view model
            // when the dialog appears.
            isConfirmDialog.value = true
        }
    }
}
