/*
 * Wraps the attendance statistics model as a no-argument callback, so invoking it calls the
 * model's navigateUp.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.cloudService.features.motorcade.vm.AttendanceStatisticsModel

internal class AttendanceStatisticsHomeNavigateUp(
    private val attendanceStatisticsModel: AttendanceStatisticsModel
) : Function0<Unit> {
    override fun invoke() {
        attendanceStatisticsModel.navigateUp()
    }
}
