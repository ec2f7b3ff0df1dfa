/*
 * Asks the server to delete one fuel record of an engine; data is true only when the response code
 * is 200.
 */
package com.mimenex.cloudService.respository

import com.mimenex.base.arch.repository.RepositoryResult

/**
 * 删除油耗记录
 */
internal suspend fun RepositoryCloudService.deleteFuelRecord(engineCode: String, recordId: String): RepositoryResult<Boolean>{
    // The record id is sent under the key idString.
    val param = mapOf("engineCode" to engineCode, "idString" to recordId)
    val result = api.deleteFuelRecord(param.toJsonBody())
    // On failure the server's code and msg are kept so callers can show the reason.
    if (result.code != 200) return RepositoryResult<Boolean>(result.code, result.msg).also { it.data = false }
    return RepositoryResult<Boolean>().also { it.data = true }
}
