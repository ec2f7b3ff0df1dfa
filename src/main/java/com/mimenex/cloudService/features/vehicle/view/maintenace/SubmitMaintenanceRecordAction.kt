/*
 * Submit callback that turns on the shared loading flag and starts the save on the given scope. It
 * hands the view model, engine code, snackbar host, view and the three form states to
 * SubmitMaintenanceRecordTask, and that task turns the flag off once the request returns.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import android.view.View

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitMaintenanceRecordAction(
    private val isLoading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val model: AddMaintenanceRecordViewModel,
    private val engineCode: String,
    private val snackBarHostState: SnackbarHostState,
    private val localView: View,
    private val mileage: MutableState<String>,
    private val address: MutableState<String>,
    private val phoneNumber: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Set before the launch so loading shows at once; only the launched task clears it again.
        isLoading.value = true
        scope.launch(
            block = SubmitMaintenanceRecordTask(
                model,
                engineCode,
                isLoading,
                snackBarHostState,
                localView,
                mileage,
                address,
                phoneNumber
            )
        )
    }
}
