/*
 * Wraps the list of health summaries, which is empty when omitted.
 */
package com.mimenex.cloudService.model.response

data class MotorcadeHealthyDetail(
    val motorcadeHealthy: List<MotorcadeHealthy> = emptyList(), // 车队健康列表
)
