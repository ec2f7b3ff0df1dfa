/*
 * Places an element 10.xfdp after markTitleText's end, linked to the title's top and bottom.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class HighCustomPageConstraint18_6_1(private val markTitleText: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit by ({ scope: ConstrainScope ->
        with(scope) {
            // With both vertical edges linked and default bias, the element is centred on the
            // title rather than top-aligned.
            top.linkTo(markTitleText.top)
            bottom.linkTo(markTitleText.bottom)
            start.linkTo(markTitleText.end, 10.xfdp)
        }
    })
