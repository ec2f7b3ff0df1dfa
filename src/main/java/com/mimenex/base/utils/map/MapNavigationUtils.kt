/*
 * Checks which of three map apps is installed and opens driving route planning in one of them
 * through its URI scheme. Baidu Map receives the coordinates as given. AMap and Tencent Maps
 * receive the point after conversion in bd09ToGcj02. Each launch targets one package and starts it
 * from the application context.
 */
package com.mimenex.base.utils.map

import android.content.Intent
import android.net.Uri
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 调起第三方地图App导航。传入坐标为百度坐标(BD09)，高德/腾讯使用前转为国测局坐标(GCJ02)。
 */
object MapNavigationUtils {
    private const val AMAP_PACKAGE = "com.autonavi.minimap"
    private const val BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap"
    private const val TENCENT_MAP_PACKAGE = "com.tencent.map"
    /**
     * Used only in the sine and cosine correction terms of bd09ToGcj02.
     */
    private const val X_PI = Math.PI * 3000.0 / 180.0

    fun isAMapInstalled(): Boolean = AppUtils.isAppInstalled(AMAP_PACKAGE)

    fun isBaiduMapInstalled(): Boolean = AppUtils.isAppInstalled(BAIDU_MAP_PACKAGE)

    fun isTencentMapInstalled(): Boolean = AppUtils.isAppInstalled(TENCENT_MAP_PACKAGE)

    /**
     * name may be null; it becomes an empty, URI-encoded dname.
     */
    fun launchAMap(latitude: Double, longitude: Double, name: String?) {
        val gcj = bd09ToGcj02(LatLng(latitude, longitude))
        launch(AMAP_PACKAGE, "amapuri://route/plan/?sourceApplication=${AppUtils.getAppName()}" +
                "&dlat=${gcj.latitude}&dlon=${gcj.longitude}&dname=${Uri.encode(name.orEmpty())}&dev=0&t=0")
    }

    fun launchBaiduMap(latitude: Double, longitude: Double, name: String?) {
        // No conversion is done here, because the original coordinates are declared to Baidu Map
        // as bd09ll.
        launch(BAIDU_MAP_PACKAGE, "baidumap://map/direction?destination=latlng:$latitude,$longitude" +
                "|name:${Uri.encode(name.orEmpty())}&coord_type=bd09ll&mode=driving&src=${AppUtils.getAppPackageName()}")
    }

    fun launchTencentMap(latitude: Double, longitude: Double, name: String?) {
        val gcj = bd09ToGcj02(LatLng(latitude, longitude))
        launch(TENCENT_MAP_PACKAGE, "qqmap://map/routeplan?type=drive&to=${Uri.encode(name.orEmpty())}" +
                "&tocoord=${gcj.latitude},${gcj.longitude}&referer=${AppUtils.getAppPackageName()}")
    }

    /** 百度坐标列表转高德(GCJ02)坐标 */
    fun baiduToAMap(points: List<LatLng>): List<LatLng> = points.map { bd09ToGcj02(it) }

    /** BD09 -> GCJ02 */
    fun bd09ToGcj02(point: LatLng): LatLng {
        // Works in polar form: offsets the point, corrects the radius z and the angle theta, then
        // converts back.
        val x = point.longitude - 0.0065
        val y = point.latitude - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        // LatLng takes latitude first, so z*sin(theta) is the latitude and z*cos(theta) the
        // longitude.
        return LatLng(z * sin(theta), z * cos(theta))
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the application context, not an activity, starts
     * the intent. If the package has no activity for the URI, startActivity throws
     * ActivityNotFoundException, which is not caught here.
     */
    private fun launch(packageName: String, uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            .setPackage(packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Utils.getApp().startActivity(intent)
    }
}
