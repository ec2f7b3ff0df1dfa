/*
 * Date-range callback that stores both picked timestamps on the view model as yyyy-MM-dd strings,
 * dropping the time of day, then reloads the track in the given scope.
 */
package com.mimenex.cloudService.features.vehicle.view.maps

import com.mimenex.cloudService.features.vehicle.vm.VehicleTrackViewModel
import com.mimenex.unitrade.utils.DateUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TrackDateRangeChangeAction(
    private val model: VehicleTrackViewModel,
    private val scope: CoroutineScope,
    private val engineCode: String,
) : (Long, Long) -> Unit {
    override fun invoke(startTime: Long, endTime: Long) {
        model.startDate = DateUtils.timeStamp2DateStr(startTime, "yyyy-MM-dd")
        model.endDate = DateUtils.timeStamp2DateStr(endTime, "yyyy-MM-dd")
        // Both dates are set before the launch, so the reload starts only after the new range is
        // stored; the reload is cancelled if the scope is cancelled.
        scope.launch { model.getVehicleTrack(engineCode) }
    }
}
