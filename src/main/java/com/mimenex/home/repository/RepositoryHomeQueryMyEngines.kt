/*
 * Sends the engine code as engineCode in a JSON body to api.queryMyEngines and wraps the reply as
 * a RepositoryResult<List<EngineInfo>>.
 */
package com.mimenex.home.repository

import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.home.model.response.EngineInfo

internal class RepositoryHomeQueryMyEngines(
    private val engineCode : String,//设备Code
    private val repository : RepositoryHome
) {
    suspend operator fun invoke(): RepositoryResult<List<EngineInfo>> {
        val bodyParams = buildMap {
            put("engineCode",engineCode)
        }
        val result = repository.api.queryMyEngines(
            repository.toJsonBody(bodyParams)
        )
        // Starts empty, so a failed call or a successful one with null data yields an empty list;
        // the server code and message are forwarded either way.
        var data : List<EngineInfo> = listOf()
        if(result.code == SUCCESS_CODE) {
           data = result.data ?: listOf()
        }
        return repository.toResult(
            data,
            result.code,
            result.msg
        )
    }
}

internal fun queryMyEnginesRequest(engineCode: String, repository: RepositoryHome): suspend () -> RepositoryResult<List<EngineInfo>> =
    { RepositoryHomeQueryMyEngines(engineCode, repository)() }
