/*
 * Places a composable 21 xfdp below the parent's top and 23 xfdp in from its start edge.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * Function:  ConstraintLayout
 */
internal object RealtimeDataTodayConstraint2 : Function1<ConstrainScope, Unit> {
    /**
     * The 21 xfdp top margin matches the other RealtimeDataToday constraints here, so these items
     * line up along one row.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 21.xfdp)
        scope.start.linkTo(scope.parent.start, margin = 23.xfdp)
    }

}
