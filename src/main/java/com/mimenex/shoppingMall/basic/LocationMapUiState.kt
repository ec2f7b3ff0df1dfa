package com.mimenex.shoppingMall.basic

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.renmerix.map.baidu_compose.poperties.MapProperties
import com.renmerix.map.baidu_compose.poperties.MapUiSettings

/**
 * 百度地图属性
 */
data class LocationMapUiState(
    val properties: MapProperties,
    val uiSettings: com.renmerix.map.baidu_compose.poperties.MapUiSettings,
    val locationSource: MyLocationData?,
    val isOpenGnss: Boolean? = null,
    val isForceLocation: Boolean = false,
    // 设备坐标
    val locationLatLng: LatLng? = null,
    // 设备定位数据
    val locationData: BDLocation? = null
)
