/*
 * Places a view on the distance row. It sits 5.xfdp under titleText, starts 15.xfdp after
 * distanceText and stretches to 10.xfdp before the button barrier.
 */
package com.mimenex.home.view.service.station

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

/**
 * Constraints for the view after the distance text.
 */
internal class ServiceStationItemDistanceConstraints(
    private val titleText: ConstrainedLayoutReference,
    private val distanceText: ConstrainedLayoutReference,
    private val buttonBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            // fillToConstraints makes the width exactly the span from distanceText's end to the
            // barrier, so the view cannot grow past the buttons.
            width = Dimension.fillToConstraints
            top.linkTo(titleText.bottom, margin = 5.xfdp)
            start.linkTo(distanceText.end, margin = 15.xfdp)
            // Because the top is also linked, the view is centred vertically between the title
            // bottom plus 5 and distanceText's bottom.
            bottom.linkTo(distanceText.bottom)
            end.linkTo(buttonBarrier, margin = 10.xfdp)
        }
    }
}
