/*
 * Carries the cloud service home page data for one vehicle: its domain and type (each as a code
 * and a name), a diffFlag, its function list and four separate payloads for bms, gas, machinery
 * and oil, with gas and oil sharing one DTO type. Every field is nullable and defaults to null.
 */
package com.mimenex.cloudService.model.response

data class CloudServiceHomeData(
    val bmsData: BmsDataInfoDTO? = null,
    val cloudServiceDomain: Int? = null,
    val cloudServiceDomainName: String? = null,
    val cloudServiceType: Int? = null,
    val cloudServiceTypeName: String? = null,
    val diffFlag: Int? = null,
    val functionList: List<SysCloudServiceFunction>? = null,
    val gasData: CloudServeHomePageDto? = null,
    val machineryData: MachineryCloudServeHomePageDto? = null,
    val oilData: CloudServeHomePageDto? = null,
    val vehiclePlateCode: String? = null
)
