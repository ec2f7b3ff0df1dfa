/*
 * Constraint block that places an element 14 xfdp below titleText and directly after
 * engineCodeText's end; it uses the same top offset as OilRankTitleBelowConstraints.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class OilRankEngineCodeConstraints(
    private val titleText: ConstrainedLayoutReference,

    private val engineCodeText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(titleText.bottom, margin = 14.xfdp)
        // There is no margin, so the element's horizontal position moves with engineCodeText's
        // width.
        constrainAs.start.linkTo(engineCodeText.end)
    }
}
