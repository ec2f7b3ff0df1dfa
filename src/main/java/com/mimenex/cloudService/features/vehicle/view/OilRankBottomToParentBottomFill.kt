/*
 * Pins an element 12.xfdp above the parent's bottom and centers it horizontally, the same as
 * OilRankBottomToParentBottom. It sets no width or height.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object OilRankBottomToParentBottomFill : (ConstrainScope) -> Unit { override fun invoke(c: ConstrainScope) {
            c.bottom.linkTo(c.parent.bottom, 12.xfdp)
            c.start.linkTo(c.parent.start)
            c.end.linkTo(c.parent.end)
}}
