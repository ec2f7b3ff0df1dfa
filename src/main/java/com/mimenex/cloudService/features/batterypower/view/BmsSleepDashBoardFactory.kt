/*
 * Creates a sleep dashboard view whose progress is read from the shared string state.
 */
package com.mimenex.cloudService.features.batterypower.view

import android.content.Context

import androidx.compose.runtime.MutableState

private class BmsSleepDashBoardFactory(
    private val screenPackState: MutableState<String?>
) : (Context) -> BmsSleepDashBoardView {
    override fun invoke(context: Context): BmsSleepDashBoardView {
        return BmsSleepDashBoardView(context).apply {
            // A null value gives 0, and a non-integer string such as "12.5" makes toInt throw
            // NumberFormatException.
            setBmsSleepProgress(screenPackState.value?.toInt() ?: 0)
        }
    }
}
