/*
 * Places an element 10.xfdp below maxOilRow and 20.xfdp in from the parent's end. It has no start
 * link, so it stays aligned to the end and is not centered.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class OilRankMaxOilRowEndInset(
    private val maxOilRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit { override fun invoke(c: ConstrainScope) {
        c.top.linkTo(maxOilRow.bottom, 10.xfdp)
        c.end.linkTo(c.parent.end, 20.xfdp)
}}
