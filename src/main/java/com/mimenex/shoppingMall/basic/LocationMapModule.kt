/*
 * Stateless helpers for the Baidu map screen: a GPS-provider check, conversion of a Baidu location
 * fix plus a heading into the map's location-marker data, and factories for map properties, UI
 * settings and a configured LocationClient. The functions share no state, and each factory builds
 * a new object on every call. The app context comes from Utils.getApp(), so that utility library
 * must be initialised before any of these functions runs.
 */
package com.mimenex.shoppingMall.basic

import android.content.Context
import android.location.LocationManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.blankj.utilcode.util.Utils
import com.renmerix.map.baidu_compose.poperties.MapProperties
import com.renmerix.map.baidu_compose.poperties.MapUiSettings

/**
 * 地图定位组件
 */
object LocationMapModule {

    /**
     * 判断Gps是否开启
     * @return Boolean
     */
    fun checkGnssStatus(): Boolean {
        // Both a missing service and a disabled GPS provider yield false; network-based location
        // is not checked.
        val locationManager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    /**
     * @param bdLocation BDLocation
     * @param degree 方向
     * @return MyLocationData
     */
    fun mapLocation2MyLocation(bdLocation: BDLocation,  degree: Float): MyLocationData {
        // Only radius, direction, latitude and longitude are copied, so the result carries no
        // speed.
        return MyLocationData.Builder()
            .accuracy(bdLocation.radius)
            .direction(degree)
            .latitude(bdLocation.latitude)
            .longitude(bdLocation.longitude).build()
    }

    /**
     * 初始化地图属性
     * @return MapProperties
     */
    fun initMapProperties(): MapProperties {
        // The marker uses NORMAL mode with direction shown and the default icon (null), and
        // semi-transparent ARGB fill and stroke colours for the accuracy circle (alpha 0x80 and
        // 0xAA).
        return MapProperties(
            isTrafficEnabled = true,
            myLocationConfiguration = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true,
                null,
                Color(0x80DAA217).toArgb(), Color(0xAA4453B4).toArgb()
            ),
            )
    }

    fun initMapUiSettings(
        ): MapUiSettings {
        return MapUiSettings(
            isDraggingEnabled = true,
            isTrafficEnabled = true
        )
    }

    /**
     * 初始化定位客户端，每1000ms请求一次定位
     */
     fun initLocationClient(): LocationClient {
         // Nothing here starts the client, so the caller must register a listener and start it
         // before fixes arrive.
         return LocationClient(Utils.getApp()).apply {
             this.locOption = LocationClientOption().apply {
                 this.isOpenGnss = true // 可选，设置是否使用gps
                 this.setCoorType("gcj02") // 可选，设置返回的定位结果坐标系
                 this.locationMode = LocationClientOption.LocationMode.Hight_Accuracy // 高精度定位模式
                 // A scan span of 1000 ms asks for a new fix every second.
                 this.setScanSpan(1000)
                 this.isNeedAddress = true // 可选，是否需要地址信息
                 this.SetIgnoreCacheException(false)
                 this.isLocationNotify =
                     true // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
                 this.setOpenAutoNotifyMode() // 开启自动回调模式
                 /**
                  * 需要设备方向信息
                  */
                 this.isNeedDeviceDirect = true
             }
         }

    }
}
