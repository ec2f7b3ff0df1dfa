/*
 * Constraint block that pins a composable 29 xfdp in from the parent's start edge and below the
 * oil-consumption reference.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp
import kotlin.jvm.internal.Lambda

internal class ConstrainToOilConsumption(
    private val oilConsumption: ConstrainedLayoutReference
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 29.xfdp)
        // No margin is given here, so the element's top sits flush against the bottom of the
        // referenced element.
        scope.top.linkTo(oilConsumption.bottom)
    }
}
