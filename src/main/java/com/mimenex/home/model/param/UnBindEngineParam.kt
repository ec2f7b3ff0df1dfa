/*
 * Groups four nullable strings, user code, user name, engine code and verification code, into one
 * request object.
 */
package com.mimenex.home.model.param

data class UnBindEngineParam(
    var userCode: String? = null,
    var  userName: String? = null,
    var engineCode: String? = null,
    var verificationCode: String? = null

)
