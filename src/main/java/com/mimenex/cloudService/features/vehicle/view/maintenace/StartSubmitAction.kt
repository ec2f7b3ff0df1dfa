/*
 * Submits a maintenance record. It copies the form states into the view model, asks the view model
 * to add the record, and then reports the outcome. The loading flag turns on before the coroutine
 * starts and turns off once the add call returns, before any message appears. The result is
 * checked by type. A plain Boolean false shows submitMsg in a snackbar. A LiveDataWrapper picks an
 * error, warning or success message, and on success it pops back with a result.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import android.view.View
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StartSubmitAction(
    private val isLoading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val addMaintenanceRecordViewModel: AddMaintenanceRecordViewModel,
    private val engineCode: String,
    private val isTimeType: MutableState<Boolean>,
    private val snackBarHostState: SnackbarHostState,
    private val localView: View,
    private val serviceStationDelegate: MutableState<String>,
    private val maintenanceMileageDelegate: MutableState<String>,
    private val dtDelegate: State<String?>,
    private val maintenanceDurationDelegate: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Set before launching, so the loading state is on even before the coroutine first runs.
        isLoading.value = true
        scope.launch {
            // This must come before addMaintenanceRecordsForEld, which takes no arguments and so
            // works from the values staged here. isTimeType maps to 1 or 0, and a null dt becomes
            // an empty string.
            addMaintenanceRecordViewModel.updateRecordDateEld(
                this@StartSubmitAction.engineCode,
                serviceStationDelegate.value,
                maintenanceMileageDelegate.value,
                if (isTimeType.value) 1 else 0,
                dtDelegate.value ?: "",
                maintenanceDurationDelegate.value
            )
            val res = addMaintenanceRecordViewModel.addMaintenanceRecordsForEld()
            // Reached only when both view model calls return normally; it is cleared for every
            // result shape.
            isLoading.value = false
            // A Boolean true shows nothing. A result that is neither a Boolean nor a
            // LiveDataWrapper also falls through with no message.
            when (res) {
                is Boolean -> {
                    if (!res) {
                        snackBarHostState.showSnackbar(
                            addMaintenanceRecordViewModel.submitMsg
                        )
                    }
                }

                is LiveDataWrapper<*> -> {
                    // A failed wrapper shows its error message, or the fixed fallback text when
                    // the error or its message is null, then stops.
                    if (!res.success) {
                        HudHelper.showErrorMessage(
                            localView,
                            res.error?.errorMessage ?: "添加保养记录失败！"
                        )
                        return@launch
                    }
                    // A success whose data is false shows the same text as a warning instead.
                    if (res.data == false) {
                        HudHelper.showWarningMessage(
                            localView,
                            res.error?.errorMessage ?: "添加保养记录失败！"
                        )
                        return@launch
                    }
                    // Only data exactly equal to true counts as success; null or other data shows
                    // nothing and stays on the page.
                    if (res.data == true) {
                        HudHelper.showSuccessMessage(localView, "添加保养记录成功！")
                        // Sends the string "true" under the backToMaintenanceRecordOldPage key to
                        // the previous screen.
                        addMaintenanceRecordViewModel.popBackStackWithResult(
                            "backToMaintenanceRecordOldPage",
                            "true"
                        )
                    }
                }
            }
        }
    }
}
