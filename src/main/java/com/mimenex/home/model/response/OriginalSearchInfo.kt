/*
 * Gson maps the snake_case keys of a JSON object onto nullable string properties. Each property
 * defaults to null, so a key missing from the response leaves its field null instead of failing
 * the parse. Coordinates, time and flags stay raw strings.
 */
package com.mimenex.home.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Gson can use when building instances.
 */
data class OriginalSearchInfo(

    @SerializedName("is_geographical_scope")
    val isGeographicalScope: String? = null,

    @SerializedName("is_offline")
    val isOffline: String? = null,

    @SerializedName("latitude")
    val latitude: String? = null,

    @SerializedName("longitude")
    val longitude: String? = null,

    @SerializedName("location_time")
    val locationTime: String? = null,

    @SerializedName("location_type")
    val locationType: String? = null,

    @SerializedName("mobile")
    val mobile: String? = null,

    @SerializedName("ticket_id")
    val ticketId: String? = null,

    @SerializedName("ticket_no")
    val ticketNo: String? = null
)
