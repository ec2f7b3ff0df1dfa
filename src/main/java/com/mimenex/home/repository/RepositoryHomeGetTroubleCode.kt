/*
 * Loads fault codes for an engine number. The request body is a FaultCodeParam, and the reply
 * nests the FaultCode one level down under its own data field.
 */
package com.mimenex.home.repository

import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.home.model.param.FaultCodeParam
import com.mimenex.home.model.response.FaultCode

/**
 * 根据发动机号获取故障码
 *
 * @param engineNo String 发动机号
 * @return RepositoryResult<FaultCode> 故障码
 */
internal suspend fun RepositoryHome.getTroubleCodeResult(
    engineNo: String
): RepositoryResult<FaultCode> {
    // This default is kept on failure, so callers always receive a FaultCode.
    var result = FaultCode()
    val params = FaultCodeParam(
        engineNo
    )
    val response = api.getTroubleCode(toJsonBody(params))
    if (response.code == SUCCESS_CODE) {
        // Unwraps the payload's inner data. If either the outer or the inner level is null, an
        // empty FaultCode is used.
        result = response.data?.data ?: FaultCode()
    }
    return toResult(result, response.code, response.msg)
}

internal fun getTroubleCodeRequest(engineNo: String, repository: RepositoryHome): suspend () -> RepositoryResult<FaultCode> =
    { repository.getTroubleCodeResult(engineNo) }
