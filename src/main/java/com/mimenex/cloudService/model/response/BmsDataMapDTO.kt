/*
 * One string data value with its dt; both default to null, so it can be built with no arguments.
 */
package com.mimenex.cloudService.model.response

data class BmsDataMapDTO(
    val data: String? = null,
    val dt: String? = null
)
