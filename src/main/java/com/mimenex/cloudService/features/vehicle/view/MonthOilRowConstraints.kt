/*
 * Stacks a composable getXfdp(8) beneath the referenced monthOilRow. Start and end are both linked
 * to the parent with no margin, so it is centered horizontally.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

private class MonthOilRowConstraints(
    private val monthOilRow: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(monthOilRow.bottom, margin = getXfdp(8))
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
