/*
 * Holds nullable data and dt strings; unlike MapDataDTO, it is not Parcelable.
 */
package com.mimenex.cloudService.model.response

data class MapDataDTOList(
    val data: String? = null,
    val dt: String? = null
)
