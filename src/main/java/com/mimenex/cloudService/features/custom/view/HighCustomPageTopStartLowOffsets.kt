/*
 * Sets an element 70 xfdp below the parent top and 16 xfdp from its start.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal val HighCustomPageTopStartLowOffsets: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 70.xfdp)
    start.linkTo(parent.start, margin = 16.xfdp)
}
