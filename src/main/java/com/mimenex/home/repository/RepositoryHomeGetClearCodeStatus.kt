/*
 * Asks the server whether codes can be cleared for an engine code and configuration id, and
 * reduces the answer to a Boolean result. The request factory captures the arguments in a suspend
 * lambda, so the call runs only when that lambda is invoked.
 */
package com.mimenex.home.repository

import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult

/**
 * 根据发动机码、配置id，获取清码状态
 *
 * @param engineCode String 车辆发动机码
 * @param configAlignmentId String 配置列号
 * @return RepositoryResult<Boolean> true:可以清码，false:不可以清码
 */
internal suspend fun RepositoryHome.getClearCodeStatusResult(engineCode: String, configAlignmentId: String): RepositoryResult<Boolean> {
    val params = mapOf<String, String>(
        "carEngineNum" to engineCode,
        "configAlignmentId" to configAlignmentId
    )
    val response = api.getClearCodeStatus(toJsonBody(params))
    return if (response.code == SUCCESS_CODE) {
        // A null data on success counts as false, so neither branch hands callers a null Boolean.
        val data = response.data ?: false
        toResult(data, response.code, response.msg)
    } else {
        // The failure result is built directly from the server code and message, with its data set
        // to false, instead of going through toResult.
        RepositoryResult<Boolean>(response.code, response.msg).apply {
            data = false
        }
    }
}

internal fun getClearCodeStatusRequest(engineCode: String, configAlignmentId: String, repository: RepositoryHome): suspend () -> RepositoryResult<Boolean> =
    { repository.getClearCodeStatusResult(engineCode, configAlignmentId) }
