/*
 * Eligibility requires the industry check set and the sales-file check unset.
 */
package com.mimenex.home.model.response

data class ExecuteIndustryValidate(
    val industryTypeCheckFlag: Boolean = false,
    val salesFilesCheckFlag: Boolean = false
) {

    // 校验是否符合 本次为首次保养时，只有首次保养优惠券
    fun checkEligibilityForMaintenanceCoupon() =
        industryTypeCheckFlag && !salesFilesCheckFlag
}
