/*
 * Places a composable 54 xfdp below the parent's top and 161 xfdp from its start.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * Function:  ConstraintLayout
 */
internal object RealtimeNewDataConstraint6 : Function1<ConstrainScope, Unit> {
    /**
     * It is the top entry of the 161 xfdp column, above RealtimeNewDataConstraint10 at 102 and 11
     * at 128.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 54.xfdp)
        scope.start.linkTo(scope.parent.start, margin = 161.xfdp)
    }

}
