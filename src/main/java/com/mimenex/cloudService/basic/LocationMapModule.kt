/*
 * Setup helpers for a map screen that uses the Baidu location and map SDKs: a GPS-provider check,
 * a converter from a location fix to the map's location-dot data, fixed map properties and UI
 * settings, and a configured LocationClient. No state is kept between calls, and each function
 * builds a new object from the application context. Fixes produced by the client from
 * initLocationClient can be passed to mapLocation2MyLocation together with a heading supplied
 * separately.
 */
package com.mimenex.cloudService.basic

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

object LocationMapModule {

    /**
     * This returns false when the location service cannot be obtained or the GPS provider is off.
     * Only the GPS provider is checked, so a device with only network location enabled also gets
     * false.
     */
    fun checkGnssStatus(): Boolean {
        val locationManager =
            Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    /**
     * Accuracy is the location radius in metres. Only radius, direction, latitude and longitude are copied.
     */
    fun mapLocation2MyLocation(bdLocation: BDLocation, degree : Float) : MyLocationData {
        // The heading comes from the degree argument rather than from the fix, so the caller
        // decides its source.
        return MyLocationData.Builder()
            .accuracy(bdLocation.radius) // 设置定位数据的精度信息，单位：米
            .direction(degree)
            .latitude(bdLocation.latitude)
            .longitude(bdLocation.longitude)
            .build()
    }

    fun initMapProperties() : MapProperties {
        // The traffic layer is turned on. In the ARGB colours, alpha 0x80 gives a roughly
        // half-transparent accuracy fill and 0xAA a more opaque outline.
        return MapProperties(
            isTrafficEnabled = true,
            myLocationConfiguration = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,   // 普通跟随模式
                true,                                   // 允许显示方向扇形
                null,                                   // 不使用自定义图标
                Color(0x80DAA217).toArgb(),            // 精度圈填充色
                Color(0xAA4453B4).toArgb()             // 精度圈描边色
            ),
        )
    }

    fun initMapUiSettings() : MapUiSettings {
        return MapUiSettings(
            isZoomControlsEnabled = true,
            allGesturesEnabled = true,
        )
    }

    // ----------------------  初始化定位     ---------------------
    fun initLocationClient(): LocationClient {
        // Each call creates a new client, which is only configured here and not started.
        val mLocationClient = LocationClient(Utils.getApp())
        val option = LocationClientOption()
        option.setOpenGnss(true) // 必须设置 true，打开gps卫星定位
        option.setCoorType("gcj02")
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        // A scan span of 1000 ms asks for a fix about every second.
        option.setScanSpan(1000)
        option.setIsNeedAddress(true)
        option.SetIgnoreCacheException(false)
        option.setLocationNotify(true)
        option.setOpenAutoNotifyMode()
        option.setNeedDeviceDirect(true)
        mLocationClient.setLocOption(option)
        return mLocationClient
    }
}
