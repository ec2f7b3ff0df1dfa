/*
 * Places an element 52 xfdp below the parent's top and 10 xfdp from its start. With no end link,
 * it stays start-aligned.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object SubtitleAnchorConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(anchor: ConstrainScope) {
        anchor.top.linkTo(anchor.parent.top, margin = 52.xfdp)
        anchor.start.linkTo(anchor.parent.start, margin = 10.xfdp)
    }
}
