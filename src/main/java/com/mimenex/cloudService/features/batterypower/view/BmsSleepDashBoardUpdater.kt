/*
 * Pushes the current state into an existing dashboard view with the same rule as
 * BmsSleepDashBoardFactory, so "40" sets 40 and null sets 0.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableState

private class BmsSleepDashBoardUpdater(
    private val screenPackState: MutableState<String?>
) : (BmsSleepDashBoardView) -> Unit {
    override fun invoke(view: BmsSleepDashBoardView) {
        view.setBmsSleepProgress(screenPackState.value?.toInt() ?: 0)
    }
}
