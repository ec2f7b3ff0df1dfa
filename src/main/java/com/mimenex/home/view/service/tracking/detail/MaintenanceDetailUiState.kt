/*
 * Immutable state of the maintenance tracking map screen. It holds the loading flag, map settings,
 * track points and their bounds. The location data and the three bitmaps are optional and default
 * to null.
 */
package com.mimenex.home.view.service.tracking.detail

import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.renmerix.map.baidu_compose.poperties.MapUiSettings

data class MaintenanceDetailUiState(
    val isLoading: Boolean,
    val uiSettings: MapUiSettings,
    val latLngList: List<LatLng>,
    val trackLatLng: LatLngBounds?,
    val locationSource: MyLocationData? = null,
    val trackingTexture: BitmapDescriptor? = null,
    val carOverlayMarker: BitmapDescriptor? = null,
    val startOverlayMarker: BitmapDescriptor? = null
)
