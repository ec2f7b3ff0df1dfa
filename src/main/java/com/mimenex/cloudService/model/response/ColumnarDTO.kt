/*
 * Pairs a nullable Int bin with a nullable Double binCnt.
 */
package com.mimenex.cloudService.model.response

data class ColumnarDTO(
    val bin: Int? = null,
    val binCnt: Double? = null
)
