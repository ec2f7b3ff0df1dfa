/*
 * Constraint block that places an element 20 units below the back icon and 35 units in from the
 * parent's start edge.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class BackIconTopStartConstraint(private val backIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // The top follows the back icon's bottom, so moving the icon moves this element with it.
        constrainScope.top.linkTo(backIcon.bottom, margin = 20.xfdp)
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 35.xfdp)
    }
}
