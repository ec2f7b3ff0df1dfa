/*
 * Wraps one engineCode, which, unlike the other param classes, cannot be null.
 */
package com.mimenex.cloudService.model.param

data class QueryByEngineCode(
    val engineCode: String
)
