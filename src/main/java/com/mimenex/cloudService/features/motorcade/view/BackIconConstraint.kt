/*
 * Attaches an element to a ConstraintLayout. It sits 18 xfdp below the back-icon reference it was
 * given and 20 xfdp in from the parent's start edge.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class BackIconConstraint(private val backIcon: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(anchor: ConstrainScope) {
        anchor.top.linkTo(backIcon.bottom, margin = 18.xfdp)
        anchor.start.linkTo(anchor.parent.start, margin = 20.xfdp)
    }
}
