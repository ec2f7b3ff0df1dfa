/*
 * Immutable row of two string values and a dt, all nullable and defaulting to null.
 */
package com.mimenex.cloudService.model.response

data class BmsColumnarDTO(
    val dataOne: String? = null,
    val dataTwo: String? = null,
    val dt: String? = null
)
