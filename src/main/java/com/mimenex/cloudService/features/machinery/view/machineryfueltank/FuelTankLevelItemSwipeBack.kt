/*
 * Animates the swipe back to anchor 0, and only after that suspension completes does it invoke the
 * delete callback.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import androidx.compose.material.SwipeableState

suspend fun fuelTankLevelItemSwipeBack(
    swipeableState: SwipeableState<Int>,
    deleteClick: () -> Unit
) {
    swipeableState.animateTo(0)
    deleteClick()
}
