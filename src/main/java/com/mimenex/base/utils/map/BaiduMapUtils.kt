/*
 * Call updateMapViewPrivacy before initConfig. locationErrorMessage turns a location result type
 * into user-facing text.
 */
package com.mimenex.base.utils.map

import android.content.Context
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer

/**
 * 百度地图/定位SDK工具
 */
object BaiduMapUtils {

    /** 同意百度地图与定位SDK的隐私政策（须在初始化前调用） */
    fun updateMapViewPrivacy(context: Context) {
        SDKInitializer.setAgreePrivacy(context, true)
        LocationClient.setAgreePrivacy(true)
    }

    /** 初始化地图SDK，坐标类型 BD09LL */
    fun initConfig(context: Context) {
        SDKInitializer.initialize(context)
        // Coordinates reported by the map SDK are BD09LL, the same type MapNavigationUtils
        // declares to Baidu Map.
        SDKInitializer.setCoordType(CoordType.BD09LL)
    }

    /** 定位结果类型的错误提示，定位成功（GPS/网络/离线定位）返回null */
    fun locationErrorMessage(locType: Int): String? = when (locType) {
        // Unlisted types fall to the else branch, which shows the raw locType in the message.
        BDLocation.TypeGpsLocation, BDLocation.TypeNetWorkLocation, BDLocation.TypeOffLineLocation -> null
        BDLocation.TypeCriteriaException -> "无法获取有效定位依据，请检查定位权限和网络"
        BDLocation.TypeNetWorkException -> "网络异常，定位失败"
        BDLocation.TypeOffLineLocationFail, BDLocation.TypeOffLineLocationNetworkFail -> "离线定位失败"
        BDLocation.TypeServerError -> "定位服务端定位失败"
        else -> "定位失败($locType)"
    }
}
