package com.mimenex.cloudService.features.machinery.view.machineryinspect

import androidx.compose.runtime.State
import com.mimenex.cloudService.model.response.VehicleInspectionReport

// Small helpers that read the current value from Compose state holders.
private fun unwrapBooleanState(state: State<Boolean>): Boolean = state.value

/**
 * Reading value here during composition makes the caller recompose whenever the report changes.
 */
private fun unwrapReportState(state: State<VehicleInspectionReport>): VehicleInspectionReport = state.value
