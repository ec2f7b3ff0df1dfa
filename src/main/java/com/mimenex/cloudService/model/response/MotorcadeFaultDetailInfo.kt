/*
 * Wraps a list of fault details, which is empty when omitted.
 */
package com.mimenex.cloudService.model.response

data class MotorcadeFaultDetailInfo(
    val motorcadeFaultDetail: List<MotorcadeFaultDetail> = emptyList(), // 车队故障详情列表
)
