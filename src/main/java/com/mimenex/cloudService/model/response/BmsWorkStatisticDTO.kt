package com.mimenex.cloudService.model.response

/**
 * 电池工作统计 DTO
 */
data class BmsWorkStatisticDTO (

    /**
     * 平均充电电量
     */
     val chargetAvgElectric:String? = "",

    /**
     * 充电电量
     */
     val chargetCapacity:String? = "",

    /**
     * 最大充电电量
     */
     val chargetHighElectric:String? = "",

    /**
     * 累计充电次数
     */
     val chargetNum:String? = "",

    /**
     * 累计充电时间
     */
     val chargetTime:String? = "",

    /**
     * 平均放电电量
     */
     val dischargeAvgElectric:String? = "",

    /**
     * 放电电量
     */
     val dischargeCapacity:String? = "",

    /**
     * 最高放电电量
     */
     val dischargeHighElectric:String? = "",

    /**
     * 放电次数
     */
     val dischargeNum:String? = "",

    /**
     * 放电时间
     */
     val dischargeTime:String? = "",

    /**
     * 车辆静置时间
     */
    val standTime:String? = ""
)
