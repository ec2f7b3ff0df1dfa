/*
 * Layout-coordinates callback that stores the node's root-relative bounds in a shared Rect state,
 * with the same body as SelectedViewRectUpdater.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

private class SelectedViewRectUpdaterAlt(
    private val selectedViewRectState: MutableState<Rect>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Each new placement overwrites the previous rect.
        selectedViewRectState.value = coordinates.boundsInRoot()
    }
}
