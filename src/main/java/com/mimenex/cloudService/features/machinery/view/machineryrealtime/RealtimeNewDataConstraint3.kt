/*
 * Places a composable 15 xfdp below the parent's top and 15 xfdp from its start, at the top-start
 * corner.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * Function:  ConstraintLayout
 */
internal object RealtimeNewDataConstraint3 : Function1<ConstrainScope, Unit> {
    /**
     * Only the top and start edges are fixed, so the element keeps its own measured size.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 15.xfdp)
        scope.start.linkTo(scope.parent.start, margin = 15.xfdp)
    }
}
