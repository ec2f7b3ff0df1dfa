/*
 * Mutable data holder whose fields all default to null, except flag, which defaults to 0.
 */
package com.mimenex.cloudService.features.vehicle.vm

data class ColumnarDTO(
    var id: Long? = null,
    var terminalid: String? = null,
    var bin: Long? = null,
    var binCnt: Long? = null,
    var flag: Int = 0,
    var dt: String? = null
)
