/*
 * Handles a tap on the driving-advice entry by reading the drivingAdvice code from the function
 * list state: 1302 raises the shared funNotSupportExpend flag, and 1303 builds a
 * DriverAdvicePageRoute and hands it to the view model.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.navigation.NavRoute

/** 驾驶建议点击处理。 */
internal class DriverAdviceClickAction(
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val dieselCarFunctionList: State<OilFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val engineCodeForHomeData: State<String?>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>,
) : () -> Unit {

    override fun invoke() {
        // The 1302 case is handled here and returns early; a null list or any code other than 1302
        // or 1303 does nothing.
        if (dieselCarFunctionList.value?.drivingAdvice == 1302) {
            funNotSupportExpend.value = true
            return
        }
        when (dieselCarFunctionList.value?.drivingAdvice) {
            // The !! requires a non-null engine code, or it throws. A missing plate becomes "--",
            // so engine "E1" with no home data gives engineCode=E1 and plateNumber=--.
            1303 ->
                cloudServiceViewModel.navigateTo(
                    route = NavRoute.DriverAdvicePageRoute.route.createRoute(
                        mapOf(
                            "engineCode" to engineCodeForHomeData.value!!,
                            "plateNumber" to (cloudServiceHomeData.value?.vehiclePlateCode
                                ?: "--"),
                        ),
                    ),
                )
        }
    }
}
