/*
 * Places a composable 21 xfdp below the parent's top and 73 xfdp from its start.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * Function:  ConstraintLayout
 */
internal object RealtimeDataTodayConstraint3 : Function1<ConstrainScope, Unit> {
    /**
     * The start margin is 50 xfdp more than the 23 used by RealtimeDataTodayConstraint2, which is
     * the horizontal step between these items.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 21.xfdp)
        scope.start.linkTo(scope.parent.start, margin = 73.xfdp)
    }
}
