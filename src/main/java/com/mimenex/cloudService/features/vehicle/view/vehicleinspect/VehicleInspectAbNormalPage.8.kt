package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

import com.mimenex.cloudService.model.response.VehicleInspectionReport

// The helpers below read the current value out of Compose state holders used by the
// abnormal-inspection page.
private fun readAbNormalFlag(state: androidx.compose.runtime.State<Boolean>): Boolean = state.value

/**
 * Returns null while no report is held; reading value during composition subscribes the caller to
 * changes.
 */
private fun readAbNormalReport(
    state: androidx.compose.runtime.State<VehicleInspectionReport?>,
): VehicleInspectionReport? = state.value
