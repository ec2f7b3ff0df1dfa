/*
 * Places an element 90 xfdp below the parent's top and 28 xfdp in from the parent's end edge. It
 * is one shared object.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object EndAnchorConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(anchor: ConstrainScope) {
        anchor.top.linkTo(anchor.parent.top, margin = 90.xfdp)
        anchor.end.linkTo(anchor.parent.end, margin = 28.xfdp)
    }
}
