/*
 * Holds one vehicle's fault check result; omitted values fall back to defaults, the plate to "--".
 */
package com.mimenex.cloudService.model.response

data class MotorcadeFaultDetail(
    val checkGrade: Int? = null,  // 检查结果等级
    val engineCode: String?  = null,  // 机型代号
    val faultNameList: List<String>?  = emptyList(),  // 故障名称列表
    val vehiclePlateCode: String?  = "--"  // 车牌号
)
