/*
 * Places an element 15.xfdp below the parent's top and centers it horizontally by linking both its
 * start and end to the parent.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object OilRankTopToParentTop : (ConstrainScope) -> Unit { override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top, 15.xfdp)
        c.start.linkTo(c.parent.start)
        c.end.linkTo(c.parent.end)
}}
