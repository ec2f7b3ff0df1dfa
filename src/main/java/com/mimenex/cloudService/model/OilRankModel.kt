package com.mimenex.cloudService.model

/**
 * 油耗排名
 *
 */
data class OilRankModel(
    var oilScore: Int = 0,// 综合排名
    var monthOil: Int = 0,// 百公里油耗
    var overPercent: Int = 0,// 超越百分比
    var driveScore: Int = 0,// 驾驶得分
    var maxOil: Float = 0F,// 最大节省油耗
    var saveOil: Float = 0F// 节省油量
)
