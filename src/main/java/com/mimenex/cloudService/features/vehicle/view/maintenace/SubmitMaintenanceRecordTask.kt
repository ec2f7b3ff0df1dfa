/*
 * Coroutine block that saves a maintenance record and reports the outcome. It copies the form
 * values into the view model, awaits addMaintenanceRecords, clears the loading flag, then branches
 * on the result: false shows the view model's submit message in a snackbar, while a
 * LiveDataWrapper leads to a success, warning or error HUD, and only success with nonzero data
 * navigates back with a result.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import android.view.View

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel

import kotlinx.coroutines.CoroutineScope

internal class SubmitMaintenanceRecordTask(
    private val model: AddMaintenanceRecordViewModel,
    private val engineCode: String,
    private val isLoading: MutableState<Boolean>,
    private val snackBarHostState: SnackbarHostState,
    private val localView: View,
    private val mileage: MutableState<String>,
    private val address: MutableState<String>,
    private val phoneNumber: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null fuel-record time is sent as an empty string.
        model.updateRecordDate(
            engineCode,
            model.addFuelRecordTime.value ?: "",
            mileage.value,
            model.selectedMaintenanceMsg,
            address.value,
            phoneNumber.value,
        )
        val response = model.addMaintenanceRecords()
        // Cleared before the branches, so any returned value ends the loading state.
        isLoading.value = false
        // Equality with false means any other non-wrapper value falls through without a message.
        if (response == false) {
            snackBarHostState.showSnackbar(model.submitMsg)
        } else if (response is LiveDataWrapper<*>) {
                if (response.success) {
                    // Success with data 0 is shown as a warning, using the server's error message
                    // when present.
                    if (response.data != 0) {
                                // 成功保存服务记录的情况，先提示用户成功
                                HudHelper.showSuccessMessage(localView, "添加保养记录成功！")
                                // 然后再执行返回操作
                                model.popBackStackWithResult(
                                    "backToMaintenanceRecordPage",
                                    "true"
                                )
                        } else {
                                // 这里是 data 为 0 的情况
                                HudHelper.showWarningMessage(localView, response.error?.errorMessage ?: "添加保养记录失败！")
                        }
                    } else {
                        // 服务器返回失败状态的情况
                        HudHelper.showErrorMessage(localView, response.error?.errorMessage ?: "添加保养记录失败！")
                }
                }
    }
}
