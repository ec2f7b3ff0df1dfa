/*
 * Supplies ConstraintLayout rules for one element: its top sits 20.xfdp below the bottom of the
 * backIcon reference, and its start sits 35.xfdp from the parent's start.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.base.ex.xfdp

private class FuelConsumptionRankingBelowBackIcon(
    val backIcon: androidx.constraintlayout.compose.ConstrainedLayoutReference
) : (androidx.constraintlayout.compose.ConstrainScope) -> kotlin.Unit
{
    override fun invoke(constrainBlock: androidx.constraintlayout.compose.ConstrainScope)
    {
        with(constrainBlock)
        {
            top.linkTo(backIcon.bottom, 20.xfdp)
            start.linkTo(parent.start, 35.xfdp)
        }
    }
}
