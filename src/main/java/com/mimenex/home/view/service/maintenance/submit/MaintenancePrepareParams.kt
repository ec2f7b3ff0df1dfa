/*
 * Carries an engine code, an in-station flag and an optional map-picked station, made Parcelable
 * by @Parcelize.
 */
package com.mimenex.home.view.service.maintenance.submit

import android.os.Parcelable
import com.mimenex.home.model.response.ServiceStationInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaintenancePrepareParams(
    val engineCode: String,
    val inStationMode: Boolean,
    val mapPickedStation: ServiceStationInfo? = null
) : Parcelable
