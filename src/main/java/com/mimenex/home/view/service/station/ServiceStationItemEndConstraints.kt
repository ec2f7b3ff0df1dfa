/*
 * Shared constraints that place a view at the parent's end, with a 20.xfdp margin, at the top of
 * the parent.
 */
package com.mimenex.home.view.service.station

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * Constraints for the call button at the parent end.
 */
internal object ServiceStationItemEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // This vertical setup matches ServiceStationItemCallButtonConstraints, so both views
            // line up at the top.
            linkTo(parent.top, parent.bottom, topMargin = 15.xfdp, bottomMargin = 15.xfdp, bias = 0f)
            end.linkTo(parent.end, margin = 20.xfdp)
        }
    }
}
