package com.mimenex.cloudService.features.motorcade.view

private class FuelConsumptionRankingNoContentType(
	val items: kotlin.collections.List<kotlin.Any>
) : (Int) -> Any?
{
	override fun invoke(index: Int): Any?
	{
		// The item is read only for its index check; items have no content type
		val item = items[index]
		// Null puts every item in a single content type.
		return null
	}
}
