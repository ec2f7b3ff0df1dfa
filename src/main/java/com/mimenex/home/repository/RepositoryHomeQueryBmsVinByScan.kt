/*
 * Sends a scanned code as scanCode in a JSON body to api.queryBmsVinByScan and wraps the reply as
 * a RepositoryResult<String>.
 */
package com.mimenex.home.repository

import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult

internal class RepositoryHomeQueryBmsVinByScan(
    private val scanCode : String,
    private val repository : RepositoryHome
) {
    suspend operator fun invoke(): RepositoryResult<String> {
        val bodyParams = buildMap {
            put("scanCode",scanCode)
        }
        val result = repository.api.queryBmsVinByScan(
            repository.toJsonBody(bodyParams)
        )
        // Null data is replaced by an empty string before branching, so both paths hand a non-null
        // value to toResult.
        val data = result.data?:""
        // Success passes only the data; any other code passes the server code and message along
        // with it.
        return if(result.code == SUCCESS_CODE) {
            repository.toResult(
                data
            )
        } else {
            repository.toResult(
                data,
                result.code,
                result.msg
            )
        }
    }
}

internal fun queryBmsVinByScanRequest(scanCode: String, repository: RepositoryHome): suspend () -> RepositoryResult<String> =
    { RepositoryHomeQueryBmsVinByScan(scanCode, repository)() }
