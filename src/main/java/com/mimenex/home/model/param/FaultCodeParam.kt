package com.mimenex.home.model.param

/**
 * Description: FaultCodeParam
 */
data class FaultCodeParam(
    var carEngineNum: String? = null,
    var configAlignmentId: String? = null,
    var queryTime: String? = null,
    var serialNo: String? = null
)
