/*
 * Fetches engine details for an engine number and falls back to a default EngineInfo. It also
 * exposes a factory that defers the fetch as a suspend lambda.
 */
package com.mimenex.home.repository

import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.home.model.response.EngineInfo

/**
 * 根据发动机编号查询发动机信息
 *
 * @param engineNo 发动机编号
 * @return EngineInfo 发动机相关信息
 */
internal suspend fun RepositoryHome.getEngineInfoByCodeResult(engineNo: String): RepositoryResult<EngineInfo> {
    val params = mapOf(
        "engineNo" to engineNo
    )
    // This freshly constructed EngineInfo is kept when the code is not SUCCESS_CODE or the data is
    // null, so the result never carries null data.
    var data = EngineInfo()
    val response = api.getEngineInfoByCode(toJsonBody(params))
    if (response.code == SUCCESS_CODE) {
        data = response.data ?: EngineInfo()
    }
    // The code and message travel with the result in both cases.
    return toResult(data, response.code, response.msg)
}

internal fun getEngineInfoByCodeRequest(engineNo: String, repository: RepositoryHome): suspend () -> RepositoryResult<EngineInfo> =
    { repository.getEngineInfoByCodeResult(engineNo) }
