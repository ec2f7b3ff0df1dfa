/*
 * Aligns an element's top with optimizeCard's top and its end with the parent's end, with no
 * margins. Start and bottom stay unconstrained.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HighCustomPageConstraint20_1(private val optimizeCard: ConstrainedLayoutReference) : (ConstrainScope) -> Unit by({ scope: ConstrainScope ->
    with(scope) {
        top.linkTo(optimizeCard.top)
        end.linkTo(parent.end)
    }
})
