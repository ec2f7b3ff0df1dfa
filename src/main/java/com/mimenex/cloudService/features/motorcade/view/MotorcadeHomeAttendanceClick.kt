/*
 * Handles a tap on the attendance entry by choosing between two outcomes from the current
 * motorcade id. It either raises a shared not-supported flag or asks the view model to navigate to
 * the attendance statistics route.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel
import com.mimenex.cloudService.navigation.NavRoute

internal class MotorcadeHomeAttendanceClick(
    private val motorCafeHomeViewModel: MotorcadeHomePageModel,
    private val motorcadeId: State<Long?>,
    private val funNotSupportExpend: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val id = motorcadeId.value
        // Only an id equal to 88 raises the flag; a null id fails this check and goes to
        // navigation.
        if (id != null && id == 88L) {
            funNotSupportExpend.value = true
        } else {
            // The id is read again from the state; a null id is sent as the text "null", because
            // toString on a nullable value does that.
            motorCafeHomeViewModel.navigateTo(
                NavRoute.AttendanceStatisticsRoute.route.createRoute(
                    mapOf("motorcadeCode" to motorcadeId.value.toString())
                )
            )
        }
    }
}
