/*
 * Constraint block that places an element 4 xfdp below engineCodeText, 35 xfdp from the parent's
 * start.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class OilRankLicenseBelowEngineConstraints(
    private val engineCodeText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(engineCodeText.bottom, margin = 4.xfdp)
        // Start links to the parent rather than to a sibling, so the left inset matches
        // OilRankTitleBelowConstraints' 35 xfdp.
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 35.xfdp)
    }
}
