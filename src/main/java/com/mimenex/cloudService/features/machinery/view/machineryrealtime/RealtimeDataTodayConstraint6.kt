/*
 * Places a composable 21 xfdp below the parent's top and 230 xfdp from its start.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * Function:  ConstraintLayout
 */
internal object RealtimeDataTodayConstraint6 : Function1<ConstrainScope, Unit> {
    /**
     * The start margin is 50 xfdp beyond RealtimeDataTodayConstraint5's 180, the same step as
     * between the 23 and 73 margins.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 21.xfdp)
        scope.start.linkTo(scope.parent.start, margin = 230.xfdp)
    }
}
