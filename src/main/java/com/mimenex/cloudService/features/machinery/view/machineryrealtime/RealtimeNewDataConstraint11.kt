/*
 * Places a composable 128 xfdp below the parent's top and 161 xfdp from its start.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * Function:  ConstraintLayout
 */
internal object RealtimeNewDataConstraint11 : Function1<ConstrainScope, Unit> {
    /**
     * At 128 xfdp it sits 26 xfdp below RealtimeNewDataConstraint10's 102, in the same 161 xfdp
     * column.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 128.xfdp)
        scope.start.linkTo(scope.parent.start, margin = 161.xfdp)
    }
}
