/*
 * Gson model that maps a vehicle-license JSON object, keyed by Chinese field labels, onto
 * English-named properties, each wrapped in VehicleLicenseItem.
 */
package com.mimenex.home.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves that field null. Callers
 * must null-check both the item and its words.
 */
data class VehicleLicenseWords(
    @SerializedName("车辆识别代号")
    val vinNo: VehicleLicenseItem? = null,

    @SerializedName("住址")
    val address: VehicleLicenseItem? = null,

    @SerializedName("发证单位")
    val issueUnit: VehicleLicenseItem? = null,

    @SerializedName("发证日期")
    val issueDate: VehicleLicenseItem? = null,

    @SerializedName("品牌型号")
    val modelNumber: VehicleLicenseItem? = null,

    @SerializedName("车辆类型")
    val vehicleType: VehicleLicenseItem? = null,

    @SerializedName("所有人")
    val owner: VehicleLicenseItem? = null,

    @SerializedName("使用性质")
    val useType: VehicleLicenseItem? = null,

    @SerializedName("发动机号码")
    val engineCode: VehicleLicenseItem? = null,

    @SerializedName("号牌号码")
    val plateNo: VehicleLicenseItem? = null,

    @SerializedName("注册日期")
    val registerDate: VehicleLicenseItem? = null
)
