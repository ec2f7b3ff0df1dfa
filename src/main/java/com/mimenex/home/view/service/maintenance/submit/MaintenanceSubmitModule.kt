/*
 * Builds a unique path-style key string and the parameter map for preparing a maintenance
 * submission. The key is a fixed prefix, the current date as yyyyMMdd, then a random UUID.
 * prepareParams puts the engine code, mode flag and optional picked station into a single JSON
 * string.
 */
package com.mimenex.home.view.service.maintenance.submit

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.home.model.response.ServiceStationInfo
import java.util.UUID

object MaintenanceSubmitModule {
    fun generateObjectKey(): String {
        // The date and the UUID are joined with no separator, so the eight date digits run
        // straight into the UUID text.
        return "wiwc/repair/${TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd")}" +
                UUID.randomUUID().toString()
    }

    fun prepareParams(
        engineCode: String,
        inStationMode: Boolean = true,
        mapPickedStation: ServiceStationInfo? = null
    ): Map<String, String> {
        // The map always holds exactly one entry, keyed "prepareParams", whose value is the whole
        // params object serialized by Gson.
        return mapOf(
            "prepareParams" to GsonUtils.toJson(
                MaintenancePrepareParams(
                    engineCode = engineCode,
                    inStationMode = inStationMode,
                    mapPickedStation = mapPickedStation
                )
            )
        )
    }
}
