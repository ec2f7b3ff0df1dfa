/*
 * Fetches motorcade map data for the odometer metric over the chosen date range, then stores that
 * key as the model's current metric.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableState

import com.mimenex.cloudService.features.motorcade.vm.AttendanceStatisticsModel

internal suspend fun loadRunDataOdometer(
    attendanceStatisticsModel: AttendanceStatisticsModel,
    motorcadeCode: String,
    startDate: MutableState<String>,
    endDate: MutableState<String>
) {
    val motorcade = motorcadeCode.toLong()
    val motorcadeAttendance = "odometer"
    // Both dates are read once, so edits made to the states during the fetch are not used.
    val startDates = startDate.value
    val endDates = endDate.value
    attendanceStatisticsModel.getMotorcadeMapData(motorcade, motorcadeAttendance, startDates, endDates)
    attendanceStatisticsModel.setMotorCadeAttendance(motorcadeAttendance)
}
