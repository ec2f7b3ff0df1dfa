package com.mimenex.cloudService.model.response

/**
 * 当前车辆状态
 */
data class SingleVehicleInfoDtoListModule(
    val laterActionCount: Int? = null,
    val nowActionCount: Int? = null,
    val nowShutdownCount: Int? = null,
    val runCount: Int? = null,
    val shutdownCount: Int? = 0,
    val singleVehicleInfoDtoList: List<SingleVehicleStateDetailDto>? = listOf(),
    val warnCount: Int? = 0
)
