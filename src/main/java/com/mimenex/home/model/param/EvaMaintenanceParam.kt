package com.mimenex.home.model.param

/**
 * Description: EvaMaintenanceParam
 */
data class EvaMaintenanceParam(
    val ifFinish: String,
    val ifOnTime: String,
    val remarks: String,
    val satisfiedLv: String,
    val tel: String,
    val time: String,
    val wpNo: String
)
