/*
 * Puts a composable 45 xfdp below the parent's top and centres it horizontally under the
 * referenced oilConsumptionText element.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/**
 * Function:  ConstraintLayout
 */
internal class RealtimeDataTodayConstraint7Text(
    private val oilConsumptionText: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    /**
     * The top margin is tied to the parent, not to the reference, so the vertical position stays
     * fixed whatever the reference's height.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 45.xfdp)
        // Start and end both link to the reference with no margin, which centres this element over
        // it even when the widths differ.
        scope.start.linkTo(oilConsumptionText.start)
        scope.end.linkTo(oilConsumptionText.end)
    }
}
