/*
 * Layout-position callback that saves the composable's bounds in root coordinates into shared Rect
 * state, so other code can read where this view sits.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import kotlin.jvm.internal.Lambda

internal class RecordSelectedViewRectTen(
    private val selectedViewRectState: MutableState<Rect>
) : Lambda<Unit>(1), (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // Each placement replaces the earlier rect, so the state always holds the latest bounds.
        selectedViewRectState.value = it.boundsInRoot()
    }
}
