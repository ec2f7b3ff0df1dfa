/*
 * Posts the engine code as carEngineNum in a JSON body to api.oneKeyClearCode and turns the reply
 * into a RepositoryResult<String>.
 */
package com.mimenex.home.repository

import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult

internal class RepositoryHomeOneKeyClearCode(
    private val engineCode : String,//设备Code
    private val repository : RepositoryHome
) {
    suspend operator fun invoke(): RepositoryResult<String> {
        val bodyParams = buildMap {
            put("carEngineNum",engineCode)
        }
        val result = repository.api.oneKeyClearCode(
            repository.toJsonBody(bodyParams)
        )
        // On success, null data becomes an empty string before toResult; on any other code the
        // result is built from only the code and message, so no data is carried.
        return if(result.code == SUCCESS_CODE) {
            repository.toResult(
                result.data?:"",result.code,result.msg
            )
        } else {
            RepositoryResult(
                result.code,result.msg
            )
        }
    }
}

internal fun oneKeyClearCodeRequest(engineCode: String, repository: RepositoryHome): suspend () -> RepositoryResult<String> =
    { RepositoryHomeOneKeyClearCode(engineCode, repository)() }
