/*
 * Places an element 51 xfdp below the parent's top. Linking both its start and end to the parent's
 * edges centers it horizontally.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object TitleAnchorConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(anchor: ConstrainScope) {
        anchor.top.linkTo(anchor.parent.top, margin = 51.xfdp)
        anchor.start.linkTo(anchor.parent.start)
        anchor.end.linkTo(anchor.parent.end)
    }
}
