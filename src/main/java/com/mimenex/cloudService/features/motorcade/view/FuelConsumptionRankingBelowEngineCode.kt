/*
 * Places one element 6.xfdp below the bottom of the engineCodeText reference, with its start
 * 35.xfdp from the parent's start edge.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.base.ex.xfdp

private class FuelConsumptionRankingBelowEngineCode(
    val engineCodeText: androidx.constraintlayout.compose.ConstrainedLayoutReference
) : (androidx.constraintlayout.compose.ConstrainScope) -> kotlin.Unit
{
    override fun invoke(constrainBlock: androidx.constraintlayout.compose.ConstrainScope)
    {
        with(constrainBlock)
        {
            // Only top and start are linked here, so bottom and end are left unconstrained.
            top.linkTo(engineCodeText.bottom, 6.xfdp)
            start.linkTo(parent.start, 35.xfdp)
        }
    }
}
