package com.mimenex.cloudService.model.response

/**
 * <pre>
 *   desc   :车辆健康体检单条评分信息类
 *   </pre>
 */
data class SingleMotorcadeHealthyDetailDto(
        //发动机编号
        val engineCode: String? = "--",
        //车牌号
        val vehiclePlateCode: String? = "--",
        val checkScore: Int? = null,
        //评语
        val checkProposal: String? = "--"
)
