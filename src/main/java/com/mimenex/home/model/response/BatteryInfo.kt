/*
 * Holds battery device details as nullable strings that default to null, plus an isFirst integer
 * that isTopBattery reads.
 */
package com.mimenex.home.model.response

data class BatteryInfo(
    val activateDate: String? = null,
    val bindTime: String? = null,
    val brandName: String? = null,
    val createTime: String? = null,
    val deviceType: String? = null,
    val ecuSoftVersion: String? = null,
    val ecuVersion: String? = null,
    val extension: String? = null,
    val iccid: String? = null,
    val imei: String? = null,
    val informPhone: String? = null,
    val isFirst: Int = 0,
    val phone: String? = null,
    val productDate: String? = null,
    val productSn: String? = null,
    val tboxCode: String? = null,
    val vin: String? = null
) {
    /**
     * Returns true only when isFirst is 0, so an instance built without isFirst counts as the top
     * battery.
     */
    fun isTopBattery(): Boolean {
        return isFirst == 0
    }
}
