/*
 * Mutable holder of a phone number, verification code and vin, each defaulting to null.
 */
package com.mimenex.cloudService.model.response

data class BatteryParam(
    var informPhone: String? = null,
    var verificationCode: String? = null,
    var vin: String? = null
)
