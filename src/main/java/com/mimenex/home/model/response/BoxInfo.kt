/*
 * Holds box and vehicle details that Gson deserializes, with @SerializedName mapping snake_case
 * JSON keys onto camelCase properties. Every property is a mutable nullable string that defaults
 * to null, so keys missing from the JSON stay null.
 */
package com.mimenex.home.model.response

import com.google.gson.annotations.SerializedName

/**
 * carBrandVin and extension have no annotation, so under Gson's default naming policy they match
 * JSON keys spelled exactly like the properties; isDefault is kept as text rather than a boolean.
 */
data class BoxInfo(
    @SerializedName("serial_no") var serialNo: String? = null,
    @SerializedName("ecu_type") var ecuType: String? = null,
    @SerializedName("mine_car_id") var carId: String? = null,
    @SerializedName("car_engine_num") var carEngineNum: String? = null,
    var carBrandVin: String? = null,
    @SerializedName("mine_car_plate_num") var carPlateNumber: String? = null,
    @SerializedName("car_series_id") var carSeriesId: String? = null,
    @SerializedName("car_series_name") var carSeriesName: String? = null,
    @SerializedName("car_type") var carType: String? = null,
    @SerializedName("car_sub_type_name") var carSubTypeName: String? = null,
    @SerializedName("material") var material: String? = null,
    @SerializedName("notes") var notes: String? = null,
    @SerializedName("is_default") var isDefault: String? = null,
    @SerializedName("engine_type") var engineType: String? = null,
    @SerializedName("user_id") var userId: String? = null,
    var extension: String? = null
)
