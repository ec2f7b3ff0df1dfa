/*
 * Constraint block that pins a composable flush to the parent's top, with its end 3 xfdp before
 * the start of the referenced oilConsumptionImg.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class ConstrainBesideImage(
    private val oilConsumptionImg: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor = scope.parent.top, margin = 0.xfdp)
        // Because the end links to the image's start rather than to the parent, this element moves
        // with the image.
        scope.end.linkTo(anchor = oilConsumptionImg.start, margin = 3.xfdp)
    }
}
