/*
 * Pairs an appid with a data string as a login parameter.
 */
package com.mimenex.unitrade.repository.api.param

data class LoginParam(
    val appid: String,
    val data: String
)
