/*
 * Holds one battery fault record in which every field is nullable and defaults to null, so an
 * instance can be built from any subset of named arguments.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

data class BmsFaultDtoModule(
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
