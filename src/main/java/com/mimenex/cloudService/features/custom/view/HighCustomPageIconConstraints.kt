/*
 * Places an element 22 xfdp below the parent top and 84 xfdp in from its start.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal val HighCustomPageIconConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 22.xfdp)
    start.linkTo(parent.start, margin = 84.xfdp)
}
