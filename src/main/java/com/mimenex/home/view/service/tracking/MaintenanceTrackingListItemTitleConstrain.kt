/*
 * Stretches a title across the parent with 20 xfdp side margins and 45 xfdp below the parent's
 * top. The bottom edge is left free.
 */
package com.mimenex.home.view.service.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

internal object MaintenanceTrackingListItemTitleConstrain : (ConstrainScope) -> Unit {
    override fun invoke(constraintLayoutScope: ConstrainScope) {
        // fillToConstraints sizes the width to the span between the start and end anchors, which
        // is the parent width minus 40 xfdp.
        constraintLayoutScope.width = Dimension.fillToConstraints
        constraintLayoutScope.start.linkTo(constraintLayoutScope.parent.start, margin = 20.xfdp)
        constraintLayoutScope.top.linkTo(constraintLayoutScope.parent.top, margin = 45.xfdp)
        constraintLayoutScope.end.linkTo(constraintLayoutScope.parent.end, margin = 20.xfdp)
    }
}
