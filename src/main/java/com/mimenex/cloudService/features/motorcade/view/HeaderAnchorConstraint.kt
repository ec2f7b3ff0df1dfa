/*
 * Pins an element flush to the parent's top with no margin. Linking both start and end to the
 * parent centers it horizontally.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.constraintlayout.compose.ConstrainScope

internal object HeaderAnchorConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(anchor: ConstrainScope) {
        anchor.top.linkTo(anchor.parent.top)
        anchor.start.linkTo(anchor.parent.start)
        anchor.end.linkTo(anchor.parent.end)
    }
}
