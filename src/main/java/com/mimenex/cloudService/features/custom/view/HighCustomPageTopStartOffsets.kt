/*
 * Places an element 100 xfdp below the parent top and 48 xfdp from its start.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

private val HighCustomPageTopStartOffsets: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 100.xfdp)
    start.linkTo(parent.start, margin = 48.xfdp)
}
