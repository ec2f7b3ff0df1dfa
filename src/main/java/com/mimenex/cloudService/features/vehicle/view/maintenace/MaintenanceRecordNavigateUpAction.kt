/*
 * Back-navigation callback: a no-argument function object that forwards to the view model's
 * navigateUp, so the screen can pass it wherever a () -> Unit is expected.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import com.mimenex.cloudService.features.vehicle.vm.MaintenanceRecordViewModel

/**
 * 执行维保页返回操作时的业务动作
 *
 * @param maintenanceRecordViewModel 维保记录页面 ViewModel
 */
class MaintenanceRecordNavigateUpAction(
    private val maintenanceRecordViewModel: MaintenanceRecordViewModel
) : () -> Unit {
    /**
     * 触发维保页返回导航。
     */
    override fun invoke() {
        maintenanceRecordViewModel.navigateUp()
    }
}
