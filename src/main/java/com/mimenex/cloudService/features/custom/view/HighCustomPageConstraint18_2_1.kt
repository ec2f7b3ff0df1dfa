/*
 * Positions an element 22.xfdp below the parent's top and 14.xfdp after markImg's end, placing it
 * beside that image.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/**
 * markImg must be a reference from the same ConstraintLayout as the constrained element.
 */
internal class HighCustomPageConstraint18_2_1(private val markImg: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit by({ scope: ConstrainScope ->
        with(scope) {
            top.linkTo(parent.top, 22.xfdp)
            start.linkTo(markImg.end, 14.xfdp)
        }
    })
