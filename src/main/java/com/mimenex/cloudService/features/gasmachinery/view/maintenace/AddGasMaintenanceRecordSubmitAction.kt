/*
 * Submits a new maintenance record from form values held in Compose states. On invoke it raises
 * the loading flag, then, in the given coroutine scope, copies the station, mileage, duration,
 * date and time-or-mileage choice into the view model. It waits for the add call and then lowers
 * the flag. The returned value picks the feedback: false shows the view model's submitMsg in a
 * snackbar, and a LiveDataWrapper shows a warning, error or success message through HudHelper,
 * with success also popping back with a result.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

import android.view.View
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.cloudService.features.gasmachinery.vm.AddGasMaintenanceRecordViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 新增保养记录提交数据
 * 业务逻辑
 */
internal class AddGasMaintenanceRecordSubmitAction(
    private val isLoading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val addGasMaintenanceRecordViewModel: AddGasMaintenanceRecordViewModel,
    private val engineCode: String,
    private val isTimeType: MutableState<Boolean>,
    private val snackBarHostState: SnackbarHostState,
    private val localView: View,
    private val serviceStation: MutableState<String>,
    private val maintenanceMileage: MutableState<String>,
    private val dt: State<String?>,
    private val maintenanceDuration: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Set before launching so the loading indicator shows while the request runs; it is
        // cleared only after addGasMaintenanceRecords returns.
        isLoading.value = true
        scope.launch {
            addGasMaintenanceRecordViewModel.let { vm ->
                // 更新要提交的记录数据
                vm.updateRecordDateEld(
                    engineCode = engineCode,
                    stationName = serviceStation.value,
                    useMileage = maintenanceMileage.value,
                    useType = if (isTimeType.value) {//保养时间
                        1
                    } else {
                        0//保养里程
                    },
                    dt = dt.value ?: "",
                    useTime = maintenanceDuration.value
                )
                val result = vm.addGasMaintenanceRecords()
                // 关闭页面的加载圈
                isLoading.value = false

                // Any other result, such as true or null, falls through both branches and shows no
                // message.
                if (result == false) {
                    // 错误信息
                    snackBarHostState.showSnackbar(vm.submitMsg)
                } else if (result is LiveDataWrapper<*>) {
                    // On success the data field decides: false warns with the error text or the
                    // default message, true reports success and navigates back, and any other
                    // value shows nothing.
                    if (result.success) {
                        // 数据加载成功
                        if (false == result.data) {//失败
                            // 错误信息
                            HudHelper.showWarningMessage(
                                localView,
                                result.error?.errorMessage ?: "添加保养记录失败！"
                            )
                        } else if (true == result.data) {//返回成功
                            HudHelper.showSuccessMessage(
                                localView,
                                "添加保养记录成功！"
                            )
                            //返回到保养记录列表
                            vm.popBackStackWithResult("backToMaintenanceRecordOldPage", "true")
                        }
                    } else {
                        // 错误信息
                        HudHelper.showErrorMessage(
                            localView,
                            result.error?.errorMessage ?: "添加保养记录失败！"
                        )
                    }
                }
            }
        }
    }
}
