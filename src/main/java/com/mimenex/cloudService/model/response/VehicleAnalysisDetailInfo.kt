package com.mimenex.cloudService.model.response

/*
*
* 车辆报表详情数据
*
* */
data class VehicleAnalysisDetailInfo(
    /*
    *
    * 平均油耗
    *
    * */
    val avgOilConsumption: String? = null,

    /*
    *
    * 平均车速
    *
    * */
    val avgSpeed: String? = null,

    /*
    *
    * 日期
    *
    * */
    val dt: String? = null,

    /*
    *
    * 发动机冷却液温度
    *
    * */
    val engineCoolingTemperature: String? = null,

    /*
    *
    * 怠速时长
    *
    * */
    val idlingDuration: String? = null,

    /*
    *
    * 里程
    *
    * */
    val odometer: String? = null,

    /*
    *
    * 油耗
    *
    * */
    val oilConsumption: String? = null,

    /*
    *
    * 工作时长
    *
    * */
    val operationDuration: String? = null
)
