/*
 * Fetches motorcade map data for the avg_oil_consumption metric over the chosen date range, then
 * stores that key as the model's current metric.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableState

import com.mimenex.cloudService.features.motorcade.vm.AttendanceStatisticsModel

internal suspend fun loadRunDataAvgOilConsumption(
    attendanceStatisticsModel: AttendanceStatisticsModel,
    motorcadeCode: String,
    startDate: MutableState<String>,
    endDate: MutableState<String>
) {
    // Throws NumberFormatException when the code is not a decimal number, for example when it is
    // empty, and then nothing is requested.
    val motorcade = motorcadeCode.toLong()
    val motorcadeAttendance = "avg_oil_consumption"
    val startDates = startDate.value
    val endDates = endDate.value
    attendanceStatisticsModel.getMotorcadeMapData(motorcade, motorcadeAttendance, startDates, endDates)
    attendanceStatisticsModel.setMotorCadeAttendance(motorcadeAttendance)
}
