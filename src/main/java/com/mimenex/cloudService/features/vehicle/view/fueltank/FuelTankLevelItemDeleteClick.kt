/*
 * Turns the swipe-reset-then-delete sequence into a plain click callback by launching it in the
 * given scope, since the animation has to suspend.
 */
package com.mimenex.cloudService.features.vehicle.view.fueltank

import androidx.compose.material.SwipeableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FuelTankLevelItemDeleteClick(
    private val scope: CoroutineScope,
    private val swipeableState: SwipeableState<Int>,
    private val deleteClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            FuelTankLevelItemSwipeReset(swipeableState, deleteClick)()
        }
    }
}
