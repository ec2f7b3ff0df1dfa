/*
 * Constraint block that places an element 10.xfdp in from the parent's start and centers it
 * vertically by linking both its top and bottom to the parent.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object OilRankStartInsetFill : (ConstrainScope) -> Unit { override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top)
        c.start.linkTo(c.parent.start, 10.xfdp)
        c.bottom.linkTo(c.parent.bottom)
}}
