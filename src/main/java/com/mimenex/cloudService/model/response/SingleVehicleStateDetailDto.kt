package com.mimenex.cloudService.model.response

/**
 * 车辆状态详情
 */
data class SingleVehicleStateDetailDto(
    val checkGrade: Int? = null,// 检查评分等级
    val checkScore: Int? = null,// 检查评分
    val engineCode: String? = null,// 发动机编码
    val faultNameList: List<String>? = listOf(),// 故障名称
    val latitudeBd09: String? = null,// 纬度(BD09)
    val latitudeGcj02: String? = null,// 纬度(GCJ02)
    val longitudeBd09: String? = null,// 经度(BD09)
    val longitudeGcj02: String? = null,// 经度(GCJ02)
    val operateState: Boolean? = null,// 行驶模式 false:暂停 true:运行
    val vehiclePlateCode: String? = null// 车牌号
)
