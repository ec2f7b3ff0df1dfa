/*
 * Holds one diagnosis record with report details and a list of FaultCodeItem entries. It has no
 * annotations, so JSON keys must match the property names.
 */
package com.mimenex.home.model.response

data class FaultCode(
    var diagnoseRecordId: String? = null,
    var diagnoseTime: String? = null,
    var faultCode: MutableList<FaultCodeItem>? = null,
    var faultN: String? = null,
    var flowN: String? = null,
    var reportType: String? = null,
    var reportUrl: String? = null,
    var theme: String? = null
)
