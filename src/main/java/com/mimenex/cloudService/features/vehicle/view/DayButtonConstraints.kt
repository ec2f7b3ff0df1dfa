/*
 * Places a composable getXfdp(10) below the referenced dayButton. Start and end are linked to the
 * parent's edges without margins, so it is centered horizontally between them.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

private class DayButtonConstraints(
    private val dayButton: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(dayButton.bottom, margin = getXfdp(10))
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }

}
