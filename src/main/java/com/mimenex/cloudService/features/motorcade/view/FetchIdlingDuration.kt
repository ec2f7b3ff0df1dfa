/*
 * Loads idling-duration map data for one motorcade over the current date range, then passes the
 * same key to setMotorCadeAttendance.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableState
import com.mimenex.cloudService.features.motorcade.vm.AttendanceStatisticsModel

internal suspend fun fetchIdlingDuration(
    attendanceStatisticsModel: AttendanceStatisticsModel,
    motorcadeCode: String,
    startDate: MutableState<String>,
    endDate: MutableState<String>
) {
    // toLong throws NumberFormatException if motorcadeCode is not a plain integer, before any
    // request starts.
    val motorcadeId = motorcadeCode.toLong()
    // Both dates are read once here, so the request uses the values current at call time.
    val startDateValue = startDate.value
    val endDateValue = endDate.value
    attendanceStatisticsModel.getMotorcadeMapData(motorcadeId, "idling_duration", startDateValue, endDateValue)
    attendanceStatisticsModel.setMotorCadeAttendance("idling_duration")
}
