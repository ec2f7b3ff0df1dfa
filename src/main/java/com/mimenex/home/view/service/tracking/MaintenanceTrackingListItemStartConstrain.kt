/*
 * Places an element at the parent's start with a 20 xfdp margin, centred vertically between the
 * parent's top and topLine's top.
 */
package com.mimenex.home.view.service.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class MaintenanceTrackingListItemStartConstrain(
    private val topLine: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintLayoutScope: ConstrainScope) {
        constraintLayoutScope.start.linkTo(constraintLayoutScope.parent.start, margin = 20.xfdp)
        constraintLayoutScope.top.linkTo(constraintLayoutScope.parent.top)
        // This matches the end constraint's vertical links, so the start and end elements sit in
        // the same band above topLine.
        constraintLayoutScope.bottom.linkTo(topLine.top)
    }
}
