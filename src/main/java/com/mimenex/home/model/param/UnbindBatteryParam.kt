/*
 * Pairs a vin with a verification code in one object whose fields are nullable strings.
 */
package com.mimenex.home.model.param

data class UnbindBatteryParam(
    var  vin: String? = null,
    var verificationCode: String? = null
)
