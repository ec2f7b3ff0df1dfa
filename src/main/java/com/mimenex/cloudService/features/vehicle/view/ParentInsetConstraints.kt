/*
 * Anchors a composable at the parent's top, offset by getXfdp(19). Start and end are each inset by
 * getXfdp(20), so it is centered horizontally between those insets.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.getXfdp

private object ParentInsetConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = getXfdp(19))
        constrainAs.start.linkTo(constrainAs.parent.start, margin = getXfdp(20))
        constrainAs.end.linkTo(constrainAs.parent.end, margin = getXfdp(20))
    }
}
