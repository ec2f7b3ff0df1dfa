/*
 * Pins a header card to the parent's top with a 10 xfdp margin and to its end and bottom, leaving
 * the start edge unconstrained.
 */
package com.mimenex.home.view.service.tracking

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object MaintenanceTrackingHeaderCardConstrain : (ConstrainScope) -> Unit {
    override fun invoke(cardConstraintScope: ConstrainScope) {
        cardConstraintScope.top.linkTo(cardConstraintScope.parent.top, margin = 10.xfdp)
        cardConstraintScope.end.linkTo(cardConstraintScope.parent.end)
        cardConstraintScope.bottom.linkTo(cardConstraintScope.parent.bottom)
    }
}
