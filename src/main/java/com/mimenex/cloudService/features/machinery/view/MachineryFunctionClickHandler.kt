/*
 * Handles a tap on a machinery function entry by reading the current vehicleLocation code and
 * taking one of three actions, or doing nothing. The actions are raising the not-supported flag,
 * navigating to the location map with the vehicle's Bd09 coordinates, or navigating to the vehicle
 * track page. Because the handler is a () -> Unit, it can be passed straight to an onClick. The
 * State values are read at tap time, so each tap sees the latest data.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.view.MachineryFunctionListModule
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.navigation.NavRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val VEHICLE_LOCATION_EXT_NOT_SUPPORT = 1302
private const val VEHICLE_LOCATION_MACHINERY_CAR_MAP = 1303
private const val VEHICLE_LOCATION_VEHICLE_TRACK = 1304

/**
 * 功能入口点击逻辑：
 * 按 vehicleLocation 分支：1302=扩展不支持提示、1303=位置地图、1304=车辆轨迹、否则忽略。
 */
class MachineryFunctionClickHandler(
    private val scope: CoroutineScope,
    private val model: CloudServiceViewModel,
    private val machineryCarFunctionList: State<MachineryFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>,
    private val snackBarHostState: SnackbarHostState,
    private val engineCodeForHomeData: State<String?>,
) : () -> Unit {
     override fun invoke() {
        // A null module and any code other than the three constants both fall to else, so the tap
        // is a no-op; for example, a vehicleLocation of 1303 takes the map branch.
        when (machineryCarFunctionList.value?.vehicleLocation) {
            VEHICLE_LOCATION_EXT_NOT_SUPPORT -> {
                // 扩展不支持：弹窗提示
                funNotSupportExpend.value = true
            }

            VEHICLE_LOCATION_MACHINERY_CAR_MAP -> {
                // 使用 cloudServiceHomeData 中的经纬度
                val homeData = cloudServiceHomeData.value
                val lat = homeData?.machineryData?.vehiclePositionDto?.latitudeBd09
                val lng = homeData?.machineryData?.vehiclePositionDto?.longitudeBd09
                // Both coordinates must be present; if either one is null, a snackbar is shown and
                // no navigation happens.
                if (lat != null && lng != null) {
                    // A null engine code throws NullPointerException here, so the engine code must
                    // already be loaded whenever a position exists.
                    val engineCode = engineCodeForHomeData.value!!
                    model.navigateTo(
                        NavRoute.LocationMapPageRoute.route.createRoute(mapOf(
                                "engineCode"   to engineCode,
                                "plateNumber"   to (homeData?.vehiclePlateCode ?: "--"),
                                "latitudeBd09" to (homeData?.machineryData?.vehiclePositionDto?.latitudeBd09 ?: "0.0"),
                                "longitudeBd09" to (homeData?.machineryData?.vehiclePositionDto?.longitudeBd09 ?: "0.0"),
                            )
                        )
                    )
                } else {
                    // 无位置信息时提示
                    scope.launch {
                        // showSnackbar is a suspend call, so it runs in the supplied scope because
                        // invoke itself cannot suspend.
                        snackBarHostState.showSnackbar("暂未获取位置信息")
                    }
                }
            }

            // This branch does no position check, but it has the same non-null engine code
            // requirement as the map branch.
            VEHICLE_LOCATION_VEHICLE_TRACK -> {
                // 车辆轨迹
                model.navigateTo(
                    NavRoute.VehicleTrackPageRoute.route.createRoute(mapOf(
                            "engineCode" to engineCodeForHomeData.value!!
                        )
                    )
                )
            }

            else -> Unit
        }
    }
}
