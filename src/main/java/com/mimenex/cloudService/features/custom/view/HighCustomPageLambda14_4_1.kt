/*
 * Places an element 8 xfdp below the driveStyleTitle reference passed at construction, with its
 * start 16 xfdp from the parent's start; no end constraint is set.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class HighCustomPageLambda14_4_1(
    private val driveStyleTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(driveStyleTitle.bottom, margin = 8.xfdp)
        start.linkTo(parent.start, margin = 16.xfdp)
    }
}
