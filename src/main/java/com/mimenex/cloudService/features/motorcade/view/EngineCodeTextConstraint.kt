/*
 * Stacks an element 4 xfdp beneath the engine-code text reference passed in at construction. The
 * element is also held 20 xfdp in from the parent's start edge.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class EngineCodeTextConstraint(private val engineCodeText: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(anchor: ConstrainScope) {
        anchor.top.linkTo(engineCodeText.bottom, margin = 4.xfdp)
        anchor.start.linkTo(anchor.parent.start, margin = 20.xfdp)
    }
}
