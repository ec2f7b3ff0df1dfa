/*
 * Holds one snapshot of the service station map screen: map display and gesture settings, GNSS
 * flag, whether a location request is in progress, and the latest fix.
 */
package com.mimenex.home.view.service.station

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.renmerix.map.baidu_compose.poperties.MapProperties
import com.renmerix.map.baidu_compose.poperties.MapUiSettings

data class ServiceStationMapUiState(
    val properties: MapProperties,
    val uiSettings: MapUiSettings,
    val locationSource: MyLocationData?,
    val isOpenGnss: Boolean?,
    val isForceLocation: Boolean,
    val locationLatLng: LatLng?,
    val locationData: BDLocation?
)
