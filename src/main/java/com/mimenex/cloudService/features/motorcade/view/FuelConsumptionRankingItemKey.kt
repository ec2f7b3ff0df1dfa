/*
 * Turns an index into a key by passing it and items[index] to key; an out-of-range index throws.
 */
package com.mimenex.cloudService.features.motorcade.view

private class FuelConsumptionRankingItemKey(
	val key: (index: Int, item: Any?) -> Any,
	val items: List<Any>
) : (Int) -> Any
{
	override fun invoke(index: Int): Any
	{
		return key(index, items[index])
	}
}
