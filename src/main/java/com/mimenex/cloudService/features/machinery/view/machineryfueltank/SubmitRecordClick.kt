/*
 * Submits a refuel record when the user confirms, either as a new record or as an edit of an
 * existing one. It raises the loading flag, then in a coroutine copies the form values into the
 * view model: the time from addFuelRecordTime, plus the location, payment and volume states. It
 * then calls the add or update request, choosing by isUpgradeRecordState. When the request
 * returns, it clears loading and reports the outcome as a HUD message, a return to the tank level
 * page, or a snackbar.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import android.view.View
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitRecordClick(
    private val isLoading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val maFuelTankLevelViewModel: MachineryFuelTankLevelViewModel,
    private val engineCode: String,
    private val snackBarHostState: SnackbarHostState,
    private val localView: View,
    private val isUpgradeRecordState: State<Boolean?>,
    private val locationState: MutableState<String>,
    private val userFuelPayState: MutableState<String>,
    private val userFuelVolumeState: MutableState<String>,
) : () -> Unit {
    override operator fun invoke() {
        // Set before launching so loading shows at once; it is cleared after the request returns,
        // whatever the outcome.
        isLoading.value = true
        scope.launch {
            // Only false selects the add path, so true and null both take the update path. The
            // last call of the chosen branch supplies result, and addFuelRecordTime must hold a
            // value here, since the !! throws otherwise.
            val result: Any? = if (isUpgradeRecordState.value == false) {
                // 添加加油记录
                maFuelTankLevelViewModel.updateRecordDate(
                    engineCode,
                    maFuelTankLevelViewModel.addFuelRecordTime.value!!,
                    locationState.value,
                    userFuelPayState.value,
                    userFuelVolumeState.value,
                )
                maFuelTankLevelViewModel.addMachineryFuelRecord()
            } else {
                // 修改加油记录
                val oldRecordId = maFuelTankLevelViewModel.uiStateOfUpgrade.recordId ?: ""
                maFuelTankLevelViewModel.updateRecordDateOfUpgrade(
                    engineCode,
                    oldRecordId,
                    maFuelTankLevelViewModel.addFuelRecordTime.value!!,
                    locationState.value,
                    userFuelPayState.value,
                    userFuelVolumeState.value,
                )
                maFuelTankLevelViewModel.updateMachineryFuelRecord()
            }
            isLoading.value = false
            // A result of false falls through to the snackbar with submitMsg, while any other
            // value, null included, returns without it. For example, a wrapper with success true
            // and data true shows the success message and pops back with key
            // backToFuelTankLevelPage set to "true".
            if (result != false) {
                // A result that is not a wrapper ends silently, and so does a wrapper whose data
                // is neither true nor false.
                if (result is LiveDataWrapper<*>) {
                    result.let {
                        // 提交失败
                        if (it.success == false) {
                            HudHelper.showErrorMessage(localView, it.error?.errorMessage ?: "添加或更新加油记录失败！")
                            return@launch
                        }
                        // 请求成功，但是业务失败
                        if (it.data == false) {
                            HudHelper.showWarningMessage(localView, it.error?.errorMessage ?: "添加或更新加油记录失败！")
                            return@launch
                        }
                        // 提交成功，返回油箱液位页面并传递结果
                        if (it.data == true) {
                            HudHelper.showSuccessMessage(localView, if (isUpgradeRecordState.value == true) "更新加油记录成功！" else "添加加油记录成功！")
                            maFuelTankLevelViewModel.popBackStackWithResult("backToFuelTankLevelPage", "true")
                        }
                    }
                }
                return@launch
            }
            snackBarHostState.showSnackbar(maFuelTankLevelViewModel.submitMsg)
        }
    }
}
