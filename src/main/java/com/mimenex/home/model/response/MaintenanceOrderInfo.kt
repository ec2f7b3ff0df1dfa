/*
 * Holds one maintenance dispatch order as Gson reads it, with contact, location and parts data,
 * and turns the status code into a display label.
 */
package com.mimenex.home.model.response

import com.google.gson.annotations.SerializedName

data class MaintenanceOrderInfo(
    val engineNo: String? = null,
    val ticketNo: String? = null,
    val sendTime: String? = null,
    val ctctName: String? = null,
    val tel: String? = null,
    @SerializedName("dimension") val latitude: String? = null,
    val longitude: String? = null,
    val stationName: String? = null,
    val status: String? = null,
    val trouDesc: String? = null,
    val changeConfirm: Boolean = true,
    val partsList: List<MaintenancePart>? = null
) {
    fun getStatusMessage(): String {
        // Codes must match exactly: "05" gets a label, but null, "5" or any unlisted code returns
        // an empty string.
        return when (status) {
            "02" -> "待接受"
            "03" -> "已接受"
            "04" -> "已拒绝"
            "05" -> "维修出发"
            "06" -> "到达现场"
            "07" -> "已放弃"
            "08" -> "维修完工"
            "09" -> "保外完工"
            "10" -> "坐席主动撤单"
            "11" -> "零费用关闭"
            "99" -> "已关闭派工"
            else -> ""
        }
    }
}
