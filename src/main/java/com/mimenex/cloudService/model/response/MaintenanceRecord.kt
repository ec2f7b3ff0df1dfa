package com.mimenex.cloudService.model.response

/**
 * introduce：请求维修保养-未进站数据  返回model
 */

data class MaintenanceRecord(
    val engineNo: String? = null,
    val dt: String? = null,
    val createDate: String? = null,
    val stationName: String? = null,
    val useMileage: Int? = null,
    val source: Int? = null,
    val maintenContents: String? = null

)


/**
 * dt	     string	时间戳
 * createDate string	创建时间
 * stationName string	维修和保养点名称
 * useMileage	   int	    公里数
 * source	    int	来源
 * maintenContents string	维修条目
 */
