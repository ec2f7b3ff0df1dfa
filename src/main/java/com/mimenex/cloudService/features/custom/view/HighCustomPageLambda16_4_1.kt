/*
 * Places an element 8 xfdp under removeSTitle's bottom edge and 16 xfdp from the parent's start,
 * the same offsets HighCustomPageLambda14_4_1 applies to driveStyleTitle.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class HighCustomPageLambda16_4_1(
    private val removeSTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(removeSTitle.bottom, margin = 8.xfdp)
        start.linkTo(parent.start, margin = 16.xfdp)
    }
}
