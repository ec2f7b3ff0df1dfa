/*
 * Constraint block that places an element 7.xfdp in from the parent's end and centers it
 * vertically by linking both its top and bottom to the parent.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object OilRankEndInsetFill : (ConstrainScope) -> Unit { override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top)
        c.end.linkTo(c.parent.end, 7.xfdp)
        c.bottom.linkTo(c.parent.bottom)
}}
