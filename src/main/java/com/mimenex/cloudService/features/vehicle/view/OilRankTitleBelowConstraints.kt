/*
 * Constraint block that places an element 14 xfdp below titleText at a fixed 35 xfdp start inset.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class OilRankTitleBelowConstraints(
    private val titleText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // This is the same top offset as OilRankEngineCodeConstraints, so both elements share the
        // row under titleText.
        constrainAs.top.linkTo(titleText.bottom, margin = 14.xfdp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 35.xfdp)
    }
}
