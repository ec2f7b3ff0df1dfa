/*
 * Anchors an element 20.xfdp above the parent's bottom and centers it horizontally by linking both
 * its start and end to the parent.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object OilRankBottomToParentBottom20 : (ConstrainScope) -> Unit { override fun invoke(c: ConstrainScope) {
        c.start.linkTo(c.parent.start)
        c.end.linkTo(c.parent.end)
        c.bottom.linkTo(c.parent.bottom, 20.xfdp)
}}
