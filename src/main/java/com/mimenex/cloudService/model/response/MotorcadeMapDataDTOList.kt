/*
 * Pairs a data string, defaulting to "--", with an optional MapDataDTOList list.
 */
package com.mimenex.cloudService.model.response

data class MotorcadeMapDataDTOList(
    val data: String? = "--",
    val mapDataDTOList: List<MapDataDTOList>? = null
)
