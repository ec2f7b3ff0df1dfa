/*
 * Click handler that launches FuelTankLevelRealPageDeleteAction in the given scope and passes its
 * own fields through unchanged. The launch is needed because that action may suspend to show a
 * snackbar. The dialog flag and the view model's pending-delete fields are all set inside that
 * action, not here.
 */
package com.mimenex.cloudService.features.vehicle.view.fueltank

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.mimenex.cloudService.features.vehicle.vm.FuelTankLevelViewModel
import com.mimenex.cloudService.model.response.FuelLiquidLevelDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FuelTankLevelRealPageConfirmDelete(
    private val scope: CoroutineScope,
    private val item: FuelLiquidLevelDTO,
    private val snackBarHostState: SnackbarHostState,
    private val engineCode: String,
    private val isConfirmDialog: MutableState<Boolean>,
    private val viewModel: FuelTankLevelViewModel
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            FuelTankLevelRealPageDeleteAction(
                item = item,
                snackBarHostState = snackBarHostState,
                engineCode = engineCode,
                isConfirmDialog = isConfirmDialog,
                viewModel = viewModel
            )()
        }
    }
}
