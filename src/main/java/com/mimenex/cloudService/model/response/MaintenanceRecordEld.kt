package com.mimenex.cloudService.model.response

/**
 * introduce：故障申报-查询维保未进站数据 返回
 */

data class MaintenanceRecordEld(
    val dt: String? = null,
    val engineNo: String? = null,
    val id: Long? = null,
    val repairNo: String? = null,
    val source: Int? = null,
    val stationCode: String? = null,
    val stationName: String? = null,
    val stationPhone: String? = null,
    val useMileage: Int? = null,
    val useTime: String? = null,
    val useType: Int? = null
)


/**
 * dt	         数据时间戳
 * engineNo	    发动机号
 * id	         Id
 * repairNo	    结算单号
 * source	    int	来源
 * stationCode	维修点编码
 * stationName	维修点名称
 * stationPhone	维修点电话
 * useMileage	使用里程
 * useTime	    使用时长
 * useType	    使用类型
 *
 */
