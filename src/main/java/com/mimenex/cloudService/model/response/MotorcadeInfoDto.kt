/*
 * Holds one motorcade's id, name and vehicle count; the name defaults to "--".
 */
package com.mimenex.cloudService.model.response

data class MotorcadeInfoDto(
    val motorcadeId: Long? = null,
    val motorcadeName: String? = "--",
    val vehicleCount: Int? = null
)
