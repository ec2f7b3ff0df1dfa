package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

import com.mimenex.cloudService.features.vehicle.vm.VehicleInspectViewModel

/**
 * 拉取车辆体检报告（在 LaunchedEffect 中调用）。
 *
 * @param model 车辆体检 VM
 * @param engineCode 发动机编码
 */
internal suspend fun loadVehicleCheckReport(model: VehicleInspectViewModel, engineCode: String) {
    // Runs in the caller's LaunchedEffect, so leaving composition cancels it.
    model.getVehicleCheckReport(engineCode)
}
