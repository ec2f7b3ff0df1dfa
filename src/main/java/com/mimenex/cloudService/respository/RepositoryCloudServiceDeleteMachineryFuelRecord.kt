/*
 * Asks the server to delete one machinery fuel record of an engine; data is true only on response
 * code 200.
 */
package com.mimenex.cloudService.respository

import com.mimenex.base.arch.repository.RepositoryResult

/**
 * 删除机械油耗记录
 */
internal suspend fun RepositoryCloudService.deleteMachineryFuelRecord(engineCode: String, recordId: String): RepositoryResult<Boolean>{
    // The keys match the ordinary fuel record deletion; only the api method called differs.
    val param = mapOf("engineCode" to engineCode, "idString" to recordId)
    val result = api.deleteMachineryFuelRecord(param.toJsonBody())
    // A non-200 code returns data false along with the server's code and msg.
    if (result.code != 200) return RepositoryResult<Boolean>(result.code, result.msg).also { it.data = false }
    return RepositoryResult<Boolean>().also { it.data = true }
}
