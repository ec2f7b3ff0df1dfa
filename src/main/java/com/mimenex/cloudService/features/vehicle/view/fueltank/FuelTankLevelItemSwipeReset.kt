/*
 * Returns a swiped list item to anchor 0, and calls the delete callback only after that animation
 * finishes.
 */
package com.mimenex.cloudService.features.vehicle.view.fueltank

import androidx.compose.material.SwipeableState

// 列表项滑回初始位置后触发删除点击
internal class FuelTankLevelItemSwipeReset(
    private val swipeableState: SwipeableState<Int>,
    private val deleteClick: () -> Unit
) {
    suspend operator fun invoke() {
        swipeableState.animateTo(0)
        deleteClick()
    }
}
