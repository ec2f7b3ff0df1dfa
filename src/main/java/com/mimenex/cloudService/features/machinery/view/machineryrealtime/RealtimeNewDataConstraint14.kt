/*
 * Anchors a composable to the parent's bottom-start corner, 16 xfdp from the start and 15 xfdp
 * above the bottom.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * Function:  ConstraintLayout
 */
internal object RealtimeNewDataConstraint14 : Function1<ConstrainScope, Unit> {
    /**
     * Links to the bottom edge, not the top, so the element follows the parent's bottom when the
     * parent's height changes.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 16.xfdp)
        scope.bottom.linkTo(scope.parent.bottom, margin = 15.xfdp)
    }
}
