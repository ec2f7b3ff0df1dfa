/*
 * Builds a click handler that, in the given scope, animates a swiped item back to anchor 0 and
 * then runs the delete callback.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import androidx.compose.material.SwipeableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun fuelTankLevelItemDeleteClick(
    scope: CoroutineScope,
    swipeableState: SwipeableState<Int>,
    deleteClick: () -> Unit
): () -> Unit {
    return {
        scope.launch {
            fuelTankLevelItemSwipeBack(swipeableState, deleteClick)
        }
    }
}
