/*
 * Pins a composable to the top-end corner of its parent in a Compose ConstraintLayout, 13 xfdp
 * below the top and 15 xfdp in from the end.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * Function:  ConstraintLayout
 */
internal object RealtimeDataItemConstraint4 : Function1<ConstrainScope, Unit> {
    /**
     * Fixes only the top and end edges, so the element keeps its measured size.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 13.xfdp)
        scope.end.linkTo(scope.parent.end, margin = 15.xfdp)
    }

}
