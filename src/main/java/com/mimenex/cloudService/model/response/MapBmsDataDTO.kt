/*
 * Carries three nullable fields, cnt, data and index, each defaulting to null.
 */
package com.mimenex.cloudService.model.response

data class MapBmsDataDTO(
    val cnt: String? = null,
    val data: String? = null,
    val index: Int? = null
)
