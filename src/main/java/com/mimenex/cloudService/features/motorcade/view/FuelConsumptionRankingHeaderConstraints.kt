/*
 * A single shared constraint block that places an element 52.xfdp below the parent's top and
 * 10.xfdp from its start, leaving end and bottom unconstrained.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.base.ex.xfdp

private object FuelConsumptionRankingHeaderConstraints : (androidx.constraintlayout.compose.ConstrainScope) -> kotlin.Unit
{
	override fun invoke(constrainBlock: androidx.constraintlayout.compose.ConstrainScope)
	{
		with(constrainBlock)
		{
			top.linkTo(parent.top, 52.xfdp)
			start.linkTo(parent.start, 10.xfdp)
		}
	}
    
}
