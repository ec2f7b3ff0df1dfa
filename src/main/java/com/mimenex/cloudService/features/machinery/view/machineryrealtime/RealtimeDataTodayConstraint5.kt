/*
 * Places a composable 21 xfdp below the parent's top and 180 xfdp from its start.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * Function:  ConstraintLayout
 */
internal object RealtimeDataTodayConstraint5 : Function1<ConstrainScope, Unit> {
    /**
     * The top margin keeps it on the same 21 xfdp row as the other RealtimeDataToday items.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 21.xfdp)
        scope.start.linkTo(scope.parent.start, margin = 180.xfdp)
    }
}
