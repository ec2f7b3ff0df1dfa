/*
 * Constraint block that places an element under maxOilRow and centers it horizontally between the
 * parent's start and end.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class OilRankBelowMaxOilRow(
    private val maxOilRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit { override fun invoke(c: ConstrainScope) {
        // The 10.xfdp gap is measured from maxOilRow's bottom, so this element shifts whenever
        // that row's height changes.
        c.top.linkTo(maxOilRow.bottom, 10.xfdp)
        c.start.linkTo(c.parent.start)
        c.end.linkTo(c.parent.end)
}}
