/*
 * Supplies Baidu map and location settings for a location map screen: a GNSS on/off check, map
 * properties, map UI settings, a configured location client, and a converter from a BDLocation fix
 * plus a heading into MyLocationData. The object holds no state, and each call builds a new value.
 * mapLocation2MyLocation turns a client fix into data the map's my-location layer can draw.
 */
package com.mimenex.antiCounterfeitingCode.basic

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

object LocationMapModule{
    /**
     * 判断GNSS是否开启
     * @return true 表示开启
     */
    fun checkGnssStatus() : Boolean {
        // The cast allows null, and a null manager makes the method report GNSS as off; only the
        // GPS provider is checked.
        val locationManager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }
    fun mapLocation2MyLocation(
        bdLocation: BDLocation,
        degree: Float,
    ): MyLocationData {
        // Accuracy comes from the fix's radius, while direction is the caller's degree rather than
        // anything read from the fix.
        return MyLocationData.Builder().accuracy(bdLocation.radius).direction(degree)
            .latitude(bdLocation.latitude).longitude(bdLocation.longitude).build()
    }
    fun initMapProperties() : MapProperties {
        return MapProperties(
            isMyLocationEnabled = true,
            myLocationConfiguration = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true, null,
                Color(0x80DAA217).toArgb(),
                Color(0xAA4453B4).toArgb(),
                )
        )
    }
    fun initMapUiSettings() : MapUiSettings {
        return MapUiSettings(
            isZoomControlsEnabled = true,
            isScrollGesturesEnabled = true,
        )
    }
    fun initLocationClient(): LocationClient {
        val locationClient = LocationClient(Utils.getApp())
        val mMapOption = LocationClientOption()
        // 可选，设置定位模式，默认高精度
        mMapOption?.let { option ->
            option.setOpenGnss(true)
            // Fixes come back in gcj02 coordinates, so the latitude and longitude later given to
            // the map are in that system.
            option.setCoorType("gcj02")
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
            // 可选，设置发起定位请求的间隔，int类型，单位ms
            // 如果设置为0，则代表单次定位，即仅定位一次，默认为0
            // 如果设置非0，需设置1000ms以上才有效
            option.setScanSpan(1000)
            // 可选，设置是否使用地址信息，默认关闭
            option.setIsNeedAddress(true)
            option.SetIgnoreCacheException(false)
            option.setLocationNotify(true)
            option.setOpenAutoNotifyMode()
            // 可选，当前仅对高精度模式有效(gps有效的情况下会进行)，设置是否需要设备方向结果
            option.setNeedDeviceDirect(true)
            // The option takes effect only once it is assigned here; this method does not start
            // the client.
            locationClient?.locOption = option
        }
        return locationClient
    }
}
