/*
 * Fixed placement: 61.xfdp down from the parent's top and 20.xfdp in from its start edge.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object HighCustomPageConstraint1_2: (ConstrainScope) -> Unit by ({ scope: ConstrainScope ->
    with(scope) {
        top.linkTo(parent.top, 61.xfdp)
        start.linkTo(parent.start, 20.xfdp)
    }
})
