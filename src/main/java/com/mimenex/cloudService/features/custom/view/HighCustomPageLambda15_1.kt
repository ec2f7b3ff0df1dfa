/*
 * Mirrors the HighCustomPageLambda13_1 placement on the other side: 15 xfdp below optimizeCard's
 * bottom, but 15 xfdp from the parent's end rather than its start.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class HighCustomPageLambda15_1(
    private val optimizeCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(optimizeCard.bottom, margin = 15.xfdp)
        end.linkTo(parent.end, margin = 15.xfdp)
    }
}
