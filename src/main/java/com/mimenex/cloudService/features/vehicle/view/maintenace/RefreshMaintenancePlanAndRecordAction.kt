/*
 * Refresh step whose body matches the load action: it queries the plan and then the record for the
 * captured engineCode through the view model, and its suspend operator invoke must run inside a
 * coroutine.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import com.mimenex.cloudService.features.vehicle.vm.MaintenanceRecordViewModel

/**
 * 刷新维保计划和维保记录数据的业务动作
 *
 * @param maintenanceRecordViewModel 维保记录页面 ViewModel
 * @param engineCode 当前车辆的设备编码
 */
class RefreshMaintenancePlanAndRecordAction(
    private val maintenanceRecordViewModel: MaintenanceRecordViewModel,
    private val engineCode: String
) {
    /**
     * 依次查询维保计划和维保记录。
     */
    suspend operator fun invoke() {
        maintenanceRecordViewModel.queryMaintenancePlan(engineCode)
        maintenanceRecordViewModel.queryMaintenanceRecord(engineCode)
    }
}
