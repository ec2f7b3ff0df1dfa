/*
 * Queries the ECU types for an engine code and returns them as a list. A factory wraps the query
 * in a deferred suspend lambda.
 */
package com.mimenex.home.repository

import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult

/**
 * 根据车辆发动机码获取ECU类型列表
 *
 * @param engineCode String 车辆发动机码
 * @return RepositoryResult<List<String>> ECU列表
 */
internal suspend fun RepositoryHome.getEcuTypeByEngineCodeResult(engineCode: String): RepositoryResult<List<String>> {
    // Starts empty, so a failed or data-less reply yields an empty list and never null.
    var result: List<String> = emptyList()
    val params = mapOf(
        "carEngineNum" to engineCode
    )
    val response = api.getEcuTypeByEngineCode(toJsonBody(params))
    if (response.code == SUCCESS_CODE) {
        result = response.data ?: emptyList()
    }
    // The server code and message are passed on whether or not the call succeeded. Callers must
    // inspect the code to tell an empty success from a failure.
    return toResult(result, response.code, response.msg)
}

internal fun getEcuTypeByEngineCodeRequest(engineCode: String, repository: RepositoryHome): suspend () -> RepositoryResult<List<String>> =
    { repository.getEcuTypeByEngineCodeResult(engineCode) }
