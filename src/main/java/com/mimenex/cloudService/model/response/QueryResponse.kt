package com.mimenex.cloudService.model.response

/**
 * Response wrapper of the capp-vehicle service (code, msg, data).
 */
data class QueryResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
)
