/*
 * Holds one fault record as nullable values. Each field defaults to null, so a record can be built
 * from any subset of its fields.
 */
package com.mimenex.cloudService.model.response

data class BmsFaultInfo(
    val beginTime: String? = null,
    val dayNum: Int? = null,
    val endState: String? = null,
    val endTime: String? = null,
    val faultCode: String? = null,
    val faultGrade: String? = null,
    val faultGradeID: String? = null,
    val faultName: String? = null,
    val faultType: String? = null,
    val happenTime: String? = null,
    val vin: String? = null
)
