/*
 * Places an element 15 xfdp below the bottom of optimizeCard, a reference captured at
 * construction, and 15 xfdp from the parent's start edge.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class HighCustomPageLambda13_1(
    private val optimizeCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(optimizeCard.bottom, margin = 15.xfdp)
        start.linkTo(parent.start, margin = 15.xfdp)
    }
}
