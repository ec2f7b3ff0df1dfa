/*
 * Anchors an element 19.xfdp below the parent's top with a 20.xfdp margin on each side. The equal
 * side margins keep it centered horizontally.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object OilRankTopStartEndInset : (ConstrainScope) -> Unit { override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top, 19.xfdp)
        c.start.linkTo(c.parent.start, 20.xfdp)
        c.end.linkTo(c.parent.end, 20.xfdp)
}}
