/*
 * Constraint block that places a composable 13 xfdp below the onlineDuration reference and 76 xfdp
 * in from the start of oilConsumption.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class ConstrainOnlineDuration(
    private val oilConsumption: ConstrainedLayoutReference,
    private val onlineDuration: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Anchoring to oilConsumption's start, as ConstrainClerk does with 63 xfdp, keeps these
        // elements aligned relative to the same edge.
        scope.start.linkTo(anchor = oilConsumption.start, margin = 76.xfdp)
        scope.top.linkTo(anchor = onlineDuration.bottom, margin = 13.xfdp)
    }
}
