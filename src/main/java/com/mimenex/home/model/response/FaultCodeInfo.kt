package com.mimenex.home.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 故障码信息实体
 */
@Parcelize
data class FaultCodeInfo(
    @SerializedName("ecuType") val ecuType: String,
    @SerializedName("ecuVersion") val ecuVersion: String? = null, // ECU版本
    @SerializedName("failureReason") val failureReason: String? = null, // Failure Reason
    @SerializedName("hitchCode") val hitchCode: String? = null, // 故障码
    @SerializedName("hitchDescribe") val hitchDescribe: String? = null, // 故障描述
    @SerializedName("relatedpart") val relatedPart: String? = null, // Related Part
    @SerializedName("troubleshootingmethod") val troubleShootingMethod: String? = null // Trouble Shooting Method
) : Parcelable
