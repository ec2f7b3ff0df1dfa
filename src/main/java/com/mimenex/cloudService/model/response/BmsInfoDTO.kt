/*
 * Holds one device record as nullable values with non-null defaults, so fields left unset read as
 * empty text rather than null.
 */
package com.mimenex.cloudService.model.response

data class BmsInfoDTO(
    val activateDate: String? = "",
    val bindTime: String? = "",
    val brandName: String? = "",
    val createTime: String? = "",
    val deviceType: String? = "",
    val ecuSoftVersion: String? = "",
    val ecuVersion: String? = "",
    val extension: String? = "",
    val iccid: String? = "",
    val imei: String? = "",
    val informPhone: String? = "",
    val isFirst: Int? = 0,
    val phone: String? = "",
    val productDate: String? = "",
    val productSn: String? = "",
    val tboxCode: String? = "",
    val vin: String? = ""
)
