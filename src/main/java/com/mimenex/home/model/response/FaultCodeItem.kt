/*
 * Holds one fault-code entry as mutable, nullable string fields that all default to null, so any
 * field may be absent.
 */
package com.mimenex.home.model.response

data class FaultCodeItem(
    var diagnoseFaultcodeId: String? = null,
    var diagnoseRecordId: String? = null,
    var diagnoseSubsystemId: String? = null,
    var faultCode: String? = null, // 故障码
    var faultDescription: String? = null, // 故障描述
    var faultId: String? = null,
    var faultStatus: String? = null
)
