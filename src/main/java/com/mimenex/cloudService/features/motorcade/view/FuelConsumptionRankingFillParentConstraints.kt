/*
 * A single shared constraint block that links an element's top, start and end to the parent with
 * no margins, leaving its bottom free.
 */
package com.mimenex.cloudService.features.motorcade.view

private object FuelConsumptionRankingFillParentConstraints : (androidx.constraintlayout.compose.ConstrainScope) -> kotlin.Unit
{
	override fun invoke(constrainBlock: androidx.constraintlayout.compose.ConstrainScope)
	{
		with(constrainBlock)
		{
			top.linkTo(parent.top)
			start.linkTo(parent.start)
			end.linkTo(parent.end)
		}
	}
}
