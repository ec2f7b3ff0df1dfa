/*
 * Header counterpart of the empty-state add action with the same logic: a no-argument function
 * object usable as a click callback that navigates through the view model to the add-record route
 * carrying engineCode.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.vehicle.vm.MaintenanceRecordViewModel
import com.mimenex.cloudService.navigation.NavRoute

/**
 * 从维保记录页顶部触发的新增入口动作
 *
 * @param cloudServiceType 云服务类型
 * @param viewModel 维保记录页面 ViewModel
 * @param engineCode 当前车辆的设备编码
 */
class AddRecordFromHeaderAction(
    private val cloudServiceType: Int,
    private val viewModel: MaintenanceRecordViewModel,
    private val engineCode: String
) : () -> Unit {

    /**
     * 触发从顶部进入新增维保记录页的入口行为，云服务类型为 1105 时不跳转
     */
    override fun invoke() {
        // Type 1105 skips navigation, so invoking this callback then has no effect.
        if (cloudServiceType != 1105) {
            viewModel.navigateTo(
                NavRoute.AddMaintenanceRecordPageRoute.route.createRoute(
                    mapOf("engineCode" to engineCode)
                )
            )
        }
    }

}
