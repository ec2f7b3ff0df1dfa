package com.mimenex.base.utils

import android.content.Context
import android.location.LocationManager

object LocationUtils {
    /** Whether the GPS or the network location provider is switched on. */
    fun isLocationProviderEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
