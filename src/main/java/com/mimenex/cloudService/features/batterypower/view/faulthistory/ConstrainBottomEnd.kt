/*
 * Singleton constraint block, with no state of its own, that pins a composable to the parent's
 * bottom-end corner with insets of 27 and 37 xfdp.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object ConstrainBottomEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Inside with(scope), bottom, end and parent refer to the anchors of the scope being
        // constrained.
        with(scope) {
            bottom.linkTo(anchor = this.parent.bottom, margin = 27.xfdp)
            end.linkTo(anchor = this.parent.end, margin = 37.xfdp)
        }
    }
}
