/*
 * Builds the constraints for a view that sits at the top of the parent and ends 15.xfdp before the
 * start of the call reference.
 */
package com.mimenex.home.view.service.station

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/**
 * Constraints for the navigation button, placed before the call button.
 */
internal class ServiceStationItemCallButtonConstraints(private val call: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // A bias of 0f puts the view at the top of its top-to-bottom link instead of centring
            // it.
            linkTo(parent.top, parent.bottom, topMargin = 15.xfdp, bottomMargin = 15.xfdp, bias = 0f)
            end.linkTo(call.start, margin = 15.xfdp)
        }
    }
}
