/*
 * Stacks an element 6.xfdp under markTitleText and starts it 14.xfdp after markImg's end. Both
 * references must belong to the ConstraintLayout that owns the constrained element.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class HighCustomPageConstraint18_4_1(
    private val markTitleText: ConstrainedLayoutReference,
    private val markImg: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit by ({ scope: ConstrainScope ->
    with(scope) {
        top.linkTo(markTitleText.bottom, 6.xfdp)
        start.linkTo(markImg.end, 14.xfdp)
    }
})
