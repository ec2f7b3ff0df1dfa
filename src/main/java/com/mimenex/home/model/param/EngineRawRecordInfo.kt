/*
 * Gson model of an engine purchase record with order, model, brand, industry and purpose fields.
 */
package com.mimenex.home.model.param

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names: "engineSerier" maps to engineSeries, "factory" to
 * brandName and "factoryCode" to brandCode. Every field defaults to null, so keys missing from the
 * JSON stay null.
 */
data class EngineRawRecordInfo(
    @SerializedName("buyDate") var buyDate: String? = null,
    @SerializedName("engineModel") var engineModel: String? = null,
    @SerializedName("engineNo") var engineNo: String? = null,
    @SerializedName("engineSerier") var engineSeries: String? = null,
    @SerializedName("factory") var brandName: String? = null,
    @SerializedName("factoryCode") var brandCode: String? = null,
    @SerializedName("industry") var industry: String? = null,
    @SerializedName("industryCode") var industryCode: String? = null,
    @SerializedName("orderNo") var orderNo: String? = null,
    @SerializedName("purpose") var purpose: String? = null,
    @SerializedName("purposeCode") var purposeCode: String? = null,
    @SerializedName("threeEnd") var threeEnd: String? = null
)
