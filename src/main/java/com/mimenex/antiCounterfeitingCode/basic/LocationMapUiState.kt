package com.mimenex.antiCounterfeitingCode.basic

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.renmerix.map.baidu_compose.poperties.MapProperties
import com.renmerix.map.baidu_compose.poperties.MapUiSettings

/** 位置状态 */
data class LocationMapUiState (
    val properties: MapProperties,
    val uiSettings: MapUiSettings,
    val locationSource: MyLocationData?,
    /** GNSS是否开启 */
    val isOpenGnss: Boolean?,
    val isForceLocation: Boolean,
    val locationLatLng: LatLng?,
    val locationData: BDLocation?,
)
