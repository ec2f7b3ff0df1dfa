/*
 * Decides what a location tap does from the function list's vehicleLocation value: 1303 navigates
 * to the location map route, built from the home data's plate and BD09 coordinates, 1302 raises
 * the not-supported flag, and any other value does nothing.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.view.GasFunctionListModule
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.navigation.NavRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LocationNavigateAction(
    private val scope: CoroutineScope,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val gasCarFunctionList: State<GasFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>,
    private val snackBarHostState: SnackbarHostState,
    private val engineCodeForHomeData: State<String?>,
) : () -> Unit {
    override fun invoke() {
        // A null function list falls to the else branch, so nothing happens until the list has
        // loaded.
        when (gasCarFunctionList.value?.vehicleLocation) {
            1303 -> {
                // Both coordinates must be present; if either is null the user sees the
                // location-unavailable snackbar instead of a map.
                if (cloudServiceHomeData.value?.gasData?.vehiclePositionDto?.latitudeBd09 != null &&
                    cloudServiceHomeData.value?.gasData?.vehiclePositionDto?.longitudeBd09 != null
                ) {
                    // The route parameters are collected in a map for createRoute, and a missing
                    // plate code is sent as "--".
                    cloudServiceViewModel.navigateTo(
                        NavRoute.LocationMapPageRoute.route.createRoute(
                            mapOf(
                                "engineCode" to engineCodeForHomeData.value!!,
                                "plateNumber" to (cloudServiceHomeData.value?.vehiclePlateCode ?: "--"),
                                "latitudeBd09" to (cloudServiceHomeData.value?.gasData?.vehiclePositionDto?.latitudeBd09 ?: "0.0"),
                                "longitudeBd09" to (cloudServiceHomeData.value?.gasData?.vehiclePositionDto?.longitudeBd09 ?: "0.0"),
                            )
                        ),
                    )
                } else {
                    // showSnackbar suspends, so it is launched in the scope because invoke cannot
                    // suspend.
                    scope.launch {
                        showLocationUnavailableSnackbar(snackBarHostState)
                    }
                }
            }

            1302 -> {
                funNotSupportExpend.value = true
            }

            else -> Unit
        }
    }
}
