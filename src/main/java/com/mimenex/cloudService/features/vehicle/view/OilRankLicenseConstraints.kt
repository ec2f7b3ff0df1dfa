/*
 * Constraint block that places an element 4 xfdp below engineCodeText and flush after
 * licenseNumberText's end.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class OilRankLicenseConstraints(
    private val engineCodeText: ConstrainedLayoutReference,

    private val licenseNumberText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(engineCodeText.bottom, margin = 4.xfdp)
        // With no margin, horizontal position follows licenseNumberText's width; the top offset
        // matches OilRankLicenseBelowEngineConstraints.
        constrainAs.start.linkTo(licenseNumberText.end)
    }
}
