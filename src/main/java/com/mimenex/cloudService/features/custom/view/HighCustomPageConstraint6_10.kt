/*
 * Fixed offset of 90.xfdp from the parent's top and 126.xfdp from its start.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object HighCustomPageConstraint6_10: (ConstrainScope) -> Unit by ({ scope: ConstrainScope ->
    with(scope) {
        top.linkTo(parent.top, 90.xfdp)
        start.linkTo(parent.start, 126.xfdp)
    }
})
