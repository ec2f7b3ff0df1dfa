/*
 * Places an element 59 xfdp below the parent top and 15 xfdp in from its end.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

private val HighCustomPageTopEndOffsets: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 59.xfdp)
    end.linkTo(parent.end, margin = 15.xfdp)
}
