/*
 * Carries a required position plus optional station and engine code filters for a station lookup.
 */
package com.mimenex.home.model.param

import com.google.gson.annotations.SerializedName

/**
 * Gson writes latitude under the JSON key dimension.
 */
data class QueryStationBySiteParam(
    @SerializedName("longitude")
    var longitude: Double , // 经度
    @SerializedName("dimension")
    var latitude: Double  , // 纬度
    @SerializedName("serviceStation")
    var serviceStation: String? = null ,
    @SerializedName("engineCode")
    var engineCode: String? = null ,
)
