/*
 * Handles a tap on the vehicle-location entry according to the vehicleLocation code in the
 * function list state. Code 1302 raises the shared funNotSupportExpend flag. Code 1303 opens the
 * location map only when both BD-09 coordinates are present, and code 1304 opens the vehicle track
 * page with just the engine code. Missing coordinates are reported as a snackbar launched in the
 * supplied coroutine scope, and no navigation happens.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.navigation.NavRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 车辆位置点击：依 vehicleLocation 提示不支持、打开位置地图或车辆轨迹。 */
internal class OilFunctionClickAction(
    private val scope: CoroutineScope,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val dieselCarFunctionList: State<OilFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>,
    private val snackBarHostState: SnackbarHostState,
    private val engineCodeForHomeData: State<String?>,
) : () -> Unit {

    override fun invoke() {
        // The state is read once into a local that shadows the property. A null list or any
        // unmatched code falls through the when and does nothing.
        val dieselCarFunctionList = dieselCarFunctionList.value
        when (dieselCarFunctionList?.vehicleLocation) {
            1302 -> funNotSupportExpend.value = true
            1303 -> {
                // 缺少经纬度时仅提示，不跳转
                cloudServiceHomeData.value?.oilData?.vehiclePositionDto?.latitudeBd09
                    ?: run {
                        // showSnackbar suspends, so it is launched in scope. The return inside the
                        // inline run exits invoke itself, which skips the longitude check and the
                        // navigation.
                        scope.launch { snackBarHostState.showSnackbar("暂未获取位置信息") }
                        return
                    }
                // The same guard applied to longitude, so navigating requires both the latitude
                // and the longitude to be non-null.
                cloudServiceHomeData.value?.oilData?.vehiclePositionDto?.longitudeBd09
                    ?: run {
                        scope.launch { snackBarHostState.showSnackbar("暂未获取位置信息") }
                        return
                    }
                // The coordinates are read again from the current home data. The engine code must
                // be non-null because of !!, and the plate falls back to "--".
                cloudServiceViewModel.navigateTo(
                    route = NavRoute.LocationMapPageRoute.route.createRoute(
                        mapOf(
                            "engineCode" to engineCodeForHomeData.value!!,
                            "plateNumber" to (cloudServiceHomeData.value?.vehiclePlateCode ?: "--"),
                            "latitudeBd09" to (cloudServiceHomeData.value?.oilData?.vehiclePositionDto?.latitudeBd09
                                ?: "0.0"),
                            "longitudeBd09" to (cloudServiceHomeData.value?.oilData?.vehiclePositionDto?.longitudeBd09
                                ?: "0.0"),
                        ),
                    )
                )
            }
            1304 -> {
                // The track route carries only the engine code, and the !! throws if it is null.
                cloudServiceViewModel.navigateTo(
                    route = NavRoute.VehicleTrackPageRoute.route.createRoute(
                        mapOf("engineCode" to engineCodeForHomeData.value!!),
                    ),
                )
            }
        }
    }
}
