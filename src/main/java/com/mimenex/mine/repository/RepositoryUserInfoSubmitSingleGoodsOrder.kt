/*
 * Submits a single-item redemption order by posting a plain, unencrypted JSON map with the
 * verification string and a fixed promotion type to api.submitSingleGoodsOrder.
 */
package com.mimenex.mine.repository

import com.blankj.utilcode.util.StringUtils
import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult

suspend fun RepositoryUserInfo.submitSingleGoodsOrderResult(verificationString: String): RepositoryResult<String> {
    val request = mapOf("verificationString" to verificationString, "promoType" to "REDEMPTION_ACTIVITIES")

    val reqBody = toJsonBody(request)
    val result = api.submitSingleGoodsOrder(reqBody)
    // Unlike the encrypted calls, a blank data string still counts as success here; only null data
    // fails.
    if (result.code == SUCCESS_CODE && result.data != null) {

        return this.toResult(result.data!!)
    } else {
        return this.toResult("", result.code,if(StringUtils.isTrimEmpty(result.msg)) "兑换失败" else result.msg)
    }
}
