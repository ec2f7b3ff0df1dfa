/*
 * Supplies the tracking map's fixed UI settings and its car, start and polyline bitmaps, and
 * computes the bounds that frame a track. Each bitmap getter decodes its drawable again through
 * the global application resources on every call. The object holds no state, so its functions can
 * be called in any order.
 */
package com.mimenex.home.view.service.tracking.detail

import android.graphics.BitmapFactory
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.blankj.utilcode.util.Utils
import com.renmerix.map.baidu_compose.poperties.MapUiSettings
import com.mimenex.home.R

object MaintenanceDetailModule {


    /**
     * Only touch, compass and the traffic layer are set here; every other setting keeps the
     * MapUiSettings default.
     */
    fun initMapUiSettings(): MapUiSettings {
        return MapUiSettings(
            touchEnable = true,
            compassEnabled = true,
            isTrafficEnabled = true,
        )
    }

    fun getCarOverLayMarker(): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(
                Utils.getApp().resources,
                R.drawable.ic_map_red_car
            )
        )

    fun getStartOverLayMarker(): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(
                Utils.getApp().resources,
                R.drawable.ic_map_tracking_start
            )
        )

    fun getPolylineTexture(): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(
                Utils.getApp().resources,
                R.drawable.ic_map_tracking_polyline
            )
        )


    /**
     * Every point in the list is included, so two points give the rectangle spanning both. An
     * empty list includes one fixed fallback point instead, so build() is never called with
     * nothing included.
     */
    fun getTrackLatLngBounds(pointList: List<LatLng>): LatLngBounds {
        val builder: LatLngBounds.Builder = LatLngBounds.Builder()
        if (pointList.isEmpty()) {
            // Fallback point when there is no track yet
            builder.include(LatLng(36.721576, 119.214294))
            return builder.build()
        }
        for (i in pointList.indices) {
            builder.include(pointList[i])
        }
        return builder.build()
    }

}
