/*
 * Fixed offset of 90.xfdp from the top and 213.xfdp from the start, sharing
 * HighCustomPageConstraint6_10's top offset.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object HighCustomPageConstraint6_11: (ConstrainScope) -> Unit by ({ scope: ConstrainScope ->
    with(scope) {
        top.linkTo(parent.top, 90.xfdp)
        start.linkTo(parent.start, 213.xfdp)
    }
})
