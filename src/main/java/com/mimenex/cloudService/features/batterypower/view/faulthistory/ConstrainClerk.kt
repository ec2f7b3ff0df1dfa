/*
 * Constraint block that places a composable directly under the clerk reference, indented 63 xfdp
 * from the start of the oilConsumption reference.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class ConstrainClerk(
    private val oilConsumption: ConstrainedLayoutReference,
    private val clerk: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor = oilConsumption.start, margin = 63.xfdp)
        // No margin is passed, so the default of zero applies and the element's top touches the
        // clerk's bottom edge.
        scope.top.linkTo(anchor = clerk.bottom)
    }
}
