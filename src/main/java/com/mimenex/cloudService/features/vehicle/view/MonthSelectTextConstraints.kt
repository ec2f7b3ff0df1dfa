/*
 * Places an element 17.xfdp below the given monthSelectText reference and centers it horizontally,
 * since start and end both link to the parent with no margin.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

class MonthSelectTextConstraints(private val monthSelectText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(monthSelectText.bottom, margin = 17.xfdp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
