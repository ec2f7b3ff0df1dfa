/*
 * Function object that a composable can pass as a plain click callback; invoking it has the view
 * model navigate to the add-maintenance-record route, built from a map whose only entry is the
 * captured engineCode.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.vehicle.vm.MaintenanceRecordViewModel
import com.mimenex.cloudService.navigation.NavRoute

/**
 * 从维保记录页空状态区域触发的新增入口动作
 *
 * @param cloudServiceType 云服务类型
 * @param viewModel 维保记录页面 ViewModel
 * @param engineCode 当前车辆的设备编码
 */
class AddRecordFromEmptyStateAction(
    private val cloudServiceType: Int,
    private val viewModel: MaintenanceRecordViewModel,
    private val engineCode: String
) : () -> Unit {

    /**
     * 触发从空状态区域进入新增维保记录页的入口行为，云服务类型为 1105 时不跳转
     */
    override fun invoke() {
        // With cloudServiceType 1105 the invocation does nothing at all; any other value
        // navigates.
        if (cloudServiceType != 1105) {
            viewModel.navigateTo(
                NavRoute.AddMaintenanceRecordPageRoute.route.createRoute(
                    mapOf("engineCode" to engineCode)
                )
            )
        }
    }
}
