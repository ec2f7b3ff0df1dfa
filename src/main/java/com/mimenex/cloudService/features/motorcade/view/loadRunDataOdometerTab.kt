/*
 * Sends the same request as loadRunDataOdometer: odometer map data for the given code and date
 * range. It then stores odometer as the current metric, and only the parameter name differs.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableState

import com.mimenex.cloudService.features.motorcade.vm.AttendanceStatisticsModel

internal suspend fun loadRunDataOdometerTab(
    attendanceStatisticsModel: AttendanceStatisticsModel,
    motorcadeCodeLong: String,
    startDate: MutableState<String>,
    endDate: MutableState<String>
) {
    // Despite the parameter's name, this is a String; parsing fails with NumberFormatException on
    // non-numeric input.
    val motorcade = motorcadeCodeLong.toLong()
    val motorcadeAttendance = "odometer"
    val startDates = startDate.value
    val endDates = endDate.value
    attendanceStatisticsModel.getMotorcadeMapData(
        motorcade,
        motorcadeAttendance,
        startDates,
        endDates
    )
    attendanceStatisticsModel.setMotorCadeAttendance(motorcadeAttendance)
}
