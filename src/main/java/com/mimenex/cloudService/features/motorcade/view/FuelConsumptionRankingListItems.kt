/*
 * Builds one ranking row from items[index] and labels it with a 1-based rank out of the size of
 * singleVehicleInfoDto. A tap sends a route built from the row's engine code and plate number to
 * the model.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.motorcade.vm.FuelConsumptionRankingModel
import com.mimenex.cloudService.model.response.SingleOilConsumptionInfo
import com.mimenex.cloudService.navigation.NavRoute

/**
 * One row of the fleet fuel ranking; a tap opens the vehicle's own fuel ranking page.
 */
@Composable
internal fun FuelConsumptionRankingListItems(
	items: List<Any>,
	singleVehicleInfoDto: List<Any>?,
	fuelConsumptionRankingModel: FuelConsumptionRankingModel,
	index: Int
)
{
	run {
		// Precondition: items[index] must be a SingleOilConsumptionInfo, or this cast throws.
		val info = items[index] as SingleOilConsumptionInfo
		// Keying on info ties this row's composition state to the item rather than to its
		// position.
		key(info)
		{
			// This throws if singleVehicleInfoDto is null; the rank total comes from its size, not
			// items.size.
			val dataList = singleVehicleInfoDto!!
			// Index 0 is shown as rank 1, and with 12 entries in the list the last row reads 12 of
			// 12.
			FuelConsumptionRankingInfoItem(
				fuelConsumptionRankingInfo = info,
				index = index + 1,
				maxIndex = dataList.size
			)
			{
				// A missing engine code becomes an empty string and a missing plate becomes "--"
				// before createRoute fills the route.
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
