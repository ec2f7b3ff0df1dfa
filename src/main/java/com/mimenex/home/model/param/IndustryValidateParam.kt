package com.mimenex.home.model.param

/**
 * Description: IndustryValidateParam
 */
data class IndustryValidateParam (
    var engineNo: String? = null,
    var engineSeries: String? = null,
    var industryType: String? = null,
    var purposeCode: String? = null,
    var buyDate: String? = null
)
