/*
 * A zero-argument callback that navigates up once through the given NavHostController.
 */
package com.mimenex.cloudService.features.motorcade.view

private class FuelConsumptionRankingNavigateUp(
	val navController: androidx.navigation.NavHostController
) : () -> Unit
{
	override fun invoke()
	{
		navController.navigateUp()
	}
}
