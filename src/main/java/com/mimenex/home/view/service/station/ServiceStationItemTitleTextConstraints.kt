/*
 * Places a view 5.xfdp below titleText and aligned with its start.
 */
package com.mimenex.home.view.service.station

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/**
 * Constraints for the view below the title text.
 */
internal class ServiceStationItemTitleTextConstraints(private val titleText: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(titleText.bottom, margin = 5.xfdp)
            start.linkTo(titleText.start)
            // With both vertical sides linked, the view is centred between the title bottom plus 5
            // and the parent bottom minus 15. It has no end or width constraint.
            bottom.linkTo(parent.bottom, margin = 15.xfdp)
        }
    }

}
