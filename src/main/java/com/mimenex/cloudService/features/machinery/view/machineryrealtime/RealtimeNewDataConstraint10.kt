/*
 * Places a composable 102 xfdp below the parent's top and 161 xfdp from its start.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * Function:  ConstraintLayout
 */
internal object RealtimeNewDataConstraint10 : Function1<ConstrainScope, Unit> {
    /**
     * It shares the 161 xfdp start margin with RealtimeNewDataConstraint6 and 11, so these
     * elements form one left-aligned column.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 102.xfdp)
        scope.start.linkTo(scope.parent.start, margin = 161.xfdp)
    }
}
