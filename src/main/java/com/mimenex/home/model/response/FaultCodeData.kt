/*
 * Wraps a diagnosis FaultCode payload with a response code and message.
 */
package com.mimenex.home.model.response

data class FaultCodeData(
    var code: String? = null,
    var msg: String? = null,
    var data: FaultCode? = null
)
