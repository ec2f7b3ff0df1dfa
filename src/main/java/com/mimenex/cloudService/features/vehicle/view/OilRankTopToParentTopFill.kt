/*
 * Applies the same constraints as OilRankTopToParentTop: 15.xfdp below the parent's top and
 * centered horizontally. It sets no width or height.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object OilRankTopToParentTopFill : (ConstrainScope) -> Unit { override fun invoke(c: ConstrainScope) {
            c.top.linkTo(c.parent.top, 15.xfdp)
            c.start.linkTo(c.parent.start)
            c.end.linkTo(c.parent.end)
}}
