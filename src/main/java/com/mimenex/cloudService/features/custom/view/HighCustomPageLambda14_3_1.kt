/*
 * Centers an element vertically on the given driveStyleTitle by linking its top and bottom to that
 * title's top and bottom, and keeps it 10 xfdp from the parent's end.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class HighCustomPageLambda14_3_1(
    private val driveStyleTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(driveStyleTitle.top)
        bottom.linkTo(driveStyleTitle.bottom)
        end.linkTo(parent.end, margin = 10.xfdp)
    }
}
