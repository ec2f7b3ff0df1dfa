/*
 * Centers an element vertically on removeSTitle by tying its top and bottom to that title's top
 * and bottom, and keeps it 10 xfdp in from the parent's end.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class HighCustomPageLambda16_3_1(
    private val removeSTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(removeSTitle.top)
        bottom.linkTo(removeSTitle.bottom)
        end.linkTo(parent.end, margin = 10.xfdp)
    }
}
