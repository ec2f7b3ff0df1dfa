/*
 * Places an element at the parent's end with a 20 xfdp margin, within the vertical span from the
 * parent's top to topLine's top.
 */
package com.mimenex.home.view.service.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class MaintenanceTrackingListItemEndConstrain(
    private val topLine: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintLayoutScope: ConstrainScope) {
        constraintLayoutScope.end.linkTo(constraintLayoutScope.parent.end, margin = 20.xfdp)
        constraintLayoutScope.top.linkTo(constraintLayoutScope.parent.top)
        // Because both top and bottom are linked, the element is centred in that span rather than
        // resting against either edge.
        constraintLayoutScope.bottom.linkTo(topLine.top)
    }
}
