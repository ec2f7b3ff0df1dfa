/*
 * Builds the Baidu map configuration and location client used by the service station screen, and
 * converts location fixes into map marker data. The view model calls initMapProperties and
 * initMapUiSettings once for its initial state, creates the client through initLocationClient on
 * the first location request, and passes the first good fix through mapLocation2MyLocation. No
 * state is kept here; each call returns a new object.
 */
package com.mimenex.home.view.service.station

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
 * 服务站地图的初始化与定位工具
 */
object ServiceStationModule {

    /**
     * 检测GNSS状态
     */
    fun checkGnssStatus(): Boolean {
        // Reads the system service from the application context; if it is unavailable the result
        // is false. Only the GPS provider is checked, not network location.
        val locationManager: LocationManager? =
            Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    /**
     * 地图定位转定位坐标
     */
    fun mapLocation2MyLocation(bdLocation: BDLocation): MyLocationData {
        // Copies accuracy radius, heading and coordinates only; other fields of the fix are
        // dropped.
        return MyLocationData.Builder()
            .accuracy(bdLocation.radius)   // 设置定位数据的精度信息，单位：米
            .direction(bdLocation.direction)  // 此处设置开发者获取到的方向信息，顺时针0-360
            .latitude(bdLocation.latitude) // 纬度
            .longitude(bdLocation.longitude)
            .build()
    }


    /**
     * 初始化地图参数
     */
    fun initMapProperties(): MapProperties {
        return MapProperties(
            isTrafficEnabled = true,
            myLocationConfiguration = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                null,
                Color(0x80DAA217).toArgb(),
                Color(0xAA4453B4).toArgb()
            )
        )
    }


    /**
     * 初始化地图UI控制参数
     */
    fun initMapUiSettings(): MapUiSettings {
        return MapUiSettings(
            isScrollGesturesEnabled = true,
            isOverlookingGesturesEnabled = true
        )
    }


    /**
     * 初始化定位客户端
     */
    fun initLocationClient(): LocationClient {
        return LocationClient(Utils.getApp()).apply {
            val option = LocationClientOption().apply {
                this.setOpenGnss(true)
                this.coorType = "gcj02" // 国测局坐标
                this.locationMode =
                    LocationClientOption.LocationMode.Hight_Accuracy// GPS优先,图商优先(备选)，低功耗
                // With a 1000 ms span the client keeps delivering fixes every second, so the
                // listener runs repeatedly until the client is stopped.
                this.setScanSpan(1000) // 1s后开始第一次定位，并支持 1s 定位一次
                this.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC)
                this.setIsNeedAddress(true)
                this.SetIgnoreCacheException(false)
                this.setLocationNotify(true)
                this.setNeedDeviceDirect(true)
            }
            // The option is set before the client is returned; the caller still has to register a
            // listener and call start.
            this.locOption = option
        }
    }
}
