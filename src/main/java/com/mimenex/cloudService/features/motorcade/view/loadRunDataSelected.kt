/*
 * Refetches map data for whichever metric the given state already holds, using the current dates,
 * and does not store the metric again.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.mimenex.cloudService.features.motorcade.vm.AttendanceStatisticsModel

internal suspend fun loadRunDataSelected(
    attendanceStatisticsModel: AttendanceStatisticsModel,
    motorcadeCode: String,
    motorcadeAttendance: State<String?>,
    startDate: MutableState<String>,
    endDate: MutableState<String>
) {
    val motorcade = motorcadeCode.toLong()
    // Throws NullPointerException if the state holds null, so a metric must be selected before
    // this runs.
    val motorcadeAttendanceString = motorcadeAttendance.value!!
    val startDates = startDate.value
    val endDates = endDate.value
    attendanceStatisticsModel.getMotorcadeMapData(motorcade, motorcadeAttendanceString, startDates, endDates)
}
