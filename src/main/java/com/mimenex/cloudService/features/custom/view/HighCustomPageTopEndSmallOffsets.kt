/*
 * Sets an element 20 xfdp below the parent top and 10 xfdp in from its end.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal val HighCustomPageTopEndSmallOffsets: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 20.xfdp)
    end.linkTo(parent.end, margin = 10.xfdp)
}
