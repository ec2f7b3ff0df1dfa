package com.mimenex.home.view.service.station

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

/**
 * Constraints for the view aligned with the top of the call reference, between the parent start and the button barrier.
 */
internal class ServiceStationItemCallConstraints(
    private val call: ConstrainedLayoutReference,
    private val buttonBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            // The width stretches between the start and end links, so the view stops 10 before the
            // button barrier instead of running under the buttons.
            width = Dimension.fillToConstraints
            // Shares its top with the call reference, keeping both level.
            top.linkTo(call.top)
            start.linkTo(parent.start, margin = 20.xfdp)
            end.linkTo(buttonBarrier, margin = 10.xfdp)
        }
    }
}
