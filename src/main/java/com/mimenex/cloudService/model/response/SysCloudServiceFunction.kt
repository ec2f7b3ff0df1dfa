/*
 * Pairs a function code and name with an auth code and name.
 */
package com.mimenex.cloudService.model.response

data class SysCloudServiceFunction(
    val authCode: Int? = null,
    val authName: String? = null,
    val functionCode: Int? = null,
    val functionName: String? = null
)
