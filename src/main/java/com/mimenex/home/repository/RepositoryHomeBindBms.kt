/*
 * Sends a vehicle VIN to the BMS binding endpoint and wraps the reply in a RepositoryResult. The
 * paired factory defers that call inside a suspend lambda, which a caller runs later.
 */
package com.mimenex.home.repository

import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult

/**
 * 根据车辆vin绑定BMS
 *
 * @param vin String 车辆vin
 * @return RepositoryResult<String>
 */
internal suspend fun RepositoryHome.bindBmsResult(vin: String): RepositoryResult<String> {
    val params = mapOf<String, String>(
        "vin" to vin
    )
    val response = api.bindBms(toJsonBody(params))
    // On success toResult receives only the data, while a failure also passes the server code and
    // message. A null data becomes "" in both branches.
    return if (response.code == SUCCESS_CODE) {
        val data = response.data ?: ""
        toResult(data)
    } else {
        toResult(response.data ?: "", response.code, response.msg)
    }
}

/**
 * The returned lambda does no network work until it is invoked.
 */
internal fun bindBmsRequest(vin: String, repository: RepositoryHome): suspend () -> RepositoryResult<String> =
    { repository.bindBmsResult(vin) }
