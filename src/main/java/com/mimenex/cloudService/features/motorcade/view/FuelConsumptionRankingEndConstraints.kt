/*
 * A single shared constraint block that pins an element near the parent's top-end corner, 70.xfdp
 * down from the top and 28.xfdp in from the end.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.base.ex.xfdp

private object FuelConsumptionRankingEndConstraints : (androidx.constraintlayout.compose.ConstrainScope) -> kotlin.Unit
{
    override fun invoke(constrainBlock: androidx.constraintlayout.compose.ConstrainScope)
    {
        with(constrainBlock)
        {
            top.linkTo(parent.top, 70.xfdp)
            end.linkTo(parent.end, 28.xfdp)
        }
    }

}
