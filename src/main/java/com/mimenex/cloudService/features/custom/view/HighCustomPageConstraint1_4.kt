/*
 * Anchors an element near the parent's top-end corner, 63.xfdp down and 14.xfdp in from the end.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object HighCustomPageConstraint1_4: (ConstrainScope) -> Unit by ({ scope: ConstrainScope ->
    with(scope) {
        top.linkTo(parent.top, 63.xfdp)
        end.linkTo(parent.end, 14.xfdp)
    }
})
