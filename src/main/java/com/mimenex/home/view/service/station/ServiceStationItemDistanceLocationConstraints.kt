/*
 * Centres a view in the horizontal gap between distanceText and locationText, and centres it
 * vertically on distanceText.
 */
package com.mimenex.home.view.service.station

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for the view between the distance and location texts.
 */
internal class ServiceStationItemDistanceLocationConstraints(
    private val distanceText: ConstrainedLayoutReference,
    private val locationText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * No width is set, so the view keeps its own size. Both axes use the default 0.5 bias between
     * their pairs of anchors.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(distanceText.end)
            end.linkTo(locationText.start)
            top.linkTo(distanceText.top)
            bottom.linkTo(distanceText.bottom)
        }
    }

}
