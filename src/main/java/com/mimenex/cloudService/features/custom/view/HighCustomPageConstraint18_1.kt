/*
 * Centres an element vertically in its parent and insets its start edge 10.xfdp from the parent's
 * start.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * Delegating the function type to a lambda lets this object be passed directly as a constrain
 * block.
 */
internal object HighCustomPageConstraint18_1 : (ConstrainScope) -> Unit by ({ scope: ConstrainScope ->
    with(scope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start, 10.xfdp)
    }
})
