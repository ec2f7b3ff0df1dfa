/*
 * Places a composable 46 xfdp below the parent's top and 16 xfdp from its start.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * Function:  ConstraintLayout
 */
internal object RealtimeNewDataConstraint4 : Function1<ConstrainScope, Unit> {
    /**
     * The 16 xfdp start margin matches RealtimeNewDataConstraint14, which lines this element up
     * with the one at the bottom.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 46.xfdp)
        scope.start.linkTo(scope.parent.start, margin = 16.xfdp)
    }

}
