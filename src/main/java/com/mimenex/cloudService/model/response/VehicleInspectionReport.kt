package com.mimenex.cloudService.model.response

/**
 * 车辆体检报告数据类
 * 用于存储车辆健康检查结果信息
 *
 * @property checkGrade 检查等级
 * @property checkScore 检查评分
 * @property checkScoreGrade 检查评分等级
 * @property faultList 故障详情列表
 * @property id 记录ID
 * @property locationDescribe 位置描述
 * @property msg 消息
 * @property second 秒
 * @property vehicleBaseInfo 车辆基本信息
 */
data class VehicleInspectionReport(
    val checkGrade: Int? = null,
    val checkScore: Int? = null,
    val checkScoreGrade: String? = null,
    val faultList: List<TmFaultDetailMessageDto>? = null,
    val id: Long? = null,
    val locationDescribe: String? = null,
    val msg: String? = null,
    val second: String? = null,
    val vehicleBaseInfo: TmVehicleBaseInfoDto? = null
)
