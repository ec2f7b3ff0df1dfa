/*
 * Handles a tap on the monthly-data entry using the monthlyData code from the function list state:
 * 1302 raises the shared funNotSupportExpend flag, and 1303 opens MonthDataPageRoute with the
 * engine code, plate number and cloud service type.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.navigation.NavRoute

/** 月度数据点击处理。 */
internal class MonthDataClickAction(
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val dieselCarFunctionList: State<OilFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val engineCodeForHomeData: State<String?>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>,
) : () -> Unit {

    override fun invoke() {
        // This early return keeps the 1302 case from reaching navigation; a null list or any code
        // other than 1302 or 1303 does nothing.
        if (dieselCarFunctionList.value?.monthlyData == 1302) {
            funNotSupportExpend.value = true
            return
        }
        when (dieselCarFunctionList.value?.monthlyData) {
            1303 -> {
                // The !! on the engine code throws if it is null. Missing home data yields
                // plateNumber "--" and cloudServiceType 0, so engine "E1" gives engineCode=E1,
                // plateNumber=--, cloudServiceType=0.
                cloudServiceViewModel.navigateTo(
                    route = NavRoute.MonthDataPageRoute.route.createRoute(
                        mapOf(
                            "engineCode" to engineCodeForHomeData.value!!,
                            "plateNumber" to (cloudServiceHomeData.value?.vehiclePlateCode ?: "--"),
                            "cloudServiceType" to (cloudServiceHomeData.value?.cloudServiceType
                                ?: 0),
                        ),
                    )
                )
            }
        }
    }
}
