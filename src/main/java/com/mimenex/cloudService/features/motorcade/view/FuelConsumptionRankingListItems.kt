package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.motorcade.vm.FuelConsumptionRankingModel
import com.mimenex.cloudService.model.response.SingleOilConsumptionInfo
import com.mimenex.cloudService.navigation.NavRoute

private class FuelConsumptionRankingListItems(
	val items: List<Any>,
	val singleVehicleInfoDto: List<Any>?,
	val fuelConsumptionRankingModel: FuelConsumptionRankingModel
) : @Composable LazyItemScope.(Int) -> Unit
{
	@Composable
	override fun invoke(scope: LazyItemScope, index: Int)
	{
		// Throws ClassCastException unless every item is a SingleOilConsumptionInfo.
		val info = items[index] as SingleOilConsumptionInfo
		key(info)
		{
			// Throws when singleVehicleInfoDto is null; its size, not the size of items, is the
			// ranking total.
			val dataList = singleVehicleInfoDto!!
			// Index 0 is shown as rank 1.
			FuelConsumptionRankingInfoItem(
				rankingInfo = info,
				ranking = index + 1,
				totalRanking = dataList.size
			)
			{
				// A missing engine code is sent as an empty string and a missing plate as "--".
				fuelConsumptionRankingModel.navigateTo(
					route = NavRoute.OilRankPageRoute.route.createRoute(
						mapOf(
							"engineCode" to (info.engineCode ?: ""),
							"plateNumber" to (info.vehiclePlateCode ?: "--")
						)
					)
				)
			}
		}
	}
}
