/*
 * Puts a composable 45 xfdp below the parent's top and centres it horizontally under the
 * referenced onlineText element.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/**
 * Function:  ConstraintLayout
 */
internal class RealtimeDataTodayConstraint4Text(
    private val onlineText: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    /**
     * At 45 xfdp this element sits 24 xfdp lower than the 21 xfdp row used by the other
     * RealtimeDataToday constraints.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 45.xfdp)
        // Linking both start and end to the reference, with no margin, centres this element over
        // it at the default bias, even when the widths differ.
        scope.start.linkTo(onlineText.start)
        scope.end.linkTo(onlineText.end)
    }
}
