/*
 * Holds one immutable snapshot of map display state: Baidu map properties and UI settings, the
 * latest location in three forms, and GNSS and forced-location flags.
 */
package com.mimenex.cloudService.basic

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.renmerix.map.baidu_compose.poperties.MapProperties
import com.renmerix.map.baidu_compose.poperties.MapUiSettings

data class LocationMapUiState(
    val properties: MapProperties,
    val uiSettings: MapUiSettings,
    val locationSource: MyLocationData?,
    val isOpenGnss: Boolean?,//是否打开了GNSS卫星定位
    val isForceLocation: Boolean,//强制定位
    val locationLatLng: LatLng?,
    val locationData: BDLocation?
)
