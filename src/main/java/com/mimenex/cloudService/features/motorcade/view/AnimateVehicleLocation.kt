/*
 * Animates a map camera to a vehicle's latitude and longitude, passed in as strings.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.renmerix.map.baidu_compose.position.CameraPositionState

internal suspend fun animateVehicleLocation(
    cameraState: CameraPositionState,
    latitudeBd09: String,
    longitudeBd09: String,
) {
    cameraState.animate(
        MapStatusUpdateFactory.newLatLngZoom(
            LatLng(latitudeBd09.toDouble(), longitudeBd09.toDouble()),
            10.0f,
        ),
        17,
    )
}
