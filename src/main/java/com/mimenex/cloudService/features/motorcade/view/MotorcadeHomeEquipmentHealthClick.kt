/*
 * Opens the equipment-health page, passing the motorcade id, the home data string and the vehicle
 * count from the loaded home page info.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.State

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel
import com.mimenex.cloudService.model.response.MotorcadeHomePageInfo
import com.mimenex.cloudService.navigation.NavRoute

internal class MotorcadeHomeEquipmentHealthClick(
    private val motorCafeHomeViewModel: MotorcadeHomePageModel,
    private val motorcadeId: State<Long?>,
    private val motorcadeForHomeData: State<String?>,
    private val motorcadeHomePage: State<MotorcadeHomePageInfo?>
) : () -> Unit {
    override fun invoke() {
        // The safe call on the home page info means that, while it is still null, vehicleCount is
        // sent as "null" and nothing throws. The same happens for a null id or null data.
        motorCafeHomeViewModel.navigateTo(
            NavRoute.EquipmentHealthPageRoute.route.createRoute(
                mapOf(
                    "motorcadeCode" to motorcadeId.value.toString(),
                    "motorcadeForHomeData" to motorcadeForHomeData.value.toString(),
                    "vehicleCount" to motorcadeHomePage.value?.vehicleCount.toString()
                )
            )
        )
    }
}
