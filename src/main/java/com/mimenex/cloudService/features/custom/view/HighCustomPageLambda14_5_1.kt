/*
 * Places an element 8 xfdp below driveStyleTitle, as HighCustomPageLambda14_4_1 does, but its
 * start sits 83 xfdp from the parent's start instead of 16.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class HighCustomPageLambda14_5_1(
    private val driveStyleTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(driveStyleTitle.bottom, margin = 8.xfdp)
        start.linkTo(parent.start, margin = 83.xfdp)
    }
}
