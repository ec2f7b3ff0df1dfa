/*
 * Places one element 6.xfdp below the bottom of the licenseNumberText reference, with its start
 * 35.xfdp from the parent's start edge.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.base.ex.xfdp

private class FuelConsumptionRankingBelowLicenseNumber(
    val licenseNumberText: androidx.constraintlayout.compose.ConstrainedLayoutReference
) : (androidx.constraintlayout.compose.ConstrainScope) -> kotlin.Unit
{
    override fun invoke(constrainBlock: androidx.constraintlayout.compose.ConstrainScope)
    {
        with(constrainBlock)
        {
            top.linkTo(licenseNumberText.bottom, 6.xfdp)
            // This uses the same 35.xfdp start inset as the back-icon and engine-code blocks, so
            // these elements line up on one start edge.
            start.linkTo(parent.start, 35.xfdp)
        }
    }
}
