/*
 * Animates the map camera to one fixed latitude and longitude at zoom 6; being suspend, it must
 * run inside a coroutine.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.renmerix.map.baidu_compose.position.CameraPositionState

internal suspend fun animateCameraToBeijing(cameraState: CameraPositionState) {
    cameraState.animate(
        MapStatusUpdateFactory.newLatLngZoom(LatLng(39.9042, 116.4074), 6.0f),
        17
    )
}
