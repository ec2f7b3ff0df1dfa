package com.mimenex.cloudService.model.response

/**
 * <pre>
 *        desc   : 油耗排名信息类
 *    </pre>
 */
data class OilConsumeRankInfo(
        //驾驶建议评语
        val description: String? = null,
        //日期
        val date: String? = null,
        //驾驶分数
        val driveScore: Int? = null,
        //油耗提高值
        val oilConsumeImprove: Double? = null,
        //平均油耗
        val oilConsumptionAverageValue: Double? = null,
        //油耗排名
        val oilConsumptionRank: Int? = null,
        //驾驶节油分数评分
        val oilConsumptionScore: Int? = null,
        //节油名称
        val saveOilName: String? = null,
        //相似工况
        val similarWorkCondition: Int? = null,
        //企业平均油耗
        val factoryOilConsume: Double? = null,
        //排名及车辆总数
        val rank: Int? = null,
        val total: Int? = null,
        //近期平均油耗(L/100km)
        val oilConsumeLength: Double? = null,
        //近期运营效率(元/百公里)
        val income: Double? = null
)
