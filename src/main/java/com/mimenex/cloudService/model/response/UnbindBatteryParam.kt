/*
 * Pairs a mutable vin with a verification code; both are nullable and default to null.
 */
package com.mimenex.cloudService.model.response

data class UnbindBatteryParam(
    var vin: String? = null,
    var verificationCode: String? = null
)
