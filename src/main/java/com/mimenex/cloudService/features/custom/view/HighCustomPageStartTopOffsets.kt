/*
 * Offsets an element 16 xfdp from both the parent top and start, leaving bottom and end free.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal val HighCustomPageStartTopOffsets: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 16.xfdp)
    start.linkTo(parent.start, margin = 16.xfdp)
}
