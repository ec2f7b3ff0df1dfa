/*
 * Loads one NewsItem by resource id: the id goes into a JSON body for api.tmInformationById and
 * the reply becomes a RepositoryResult<NewsItem>.
 */
package com.mimenex.home.repository

import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.home.model.response.NewsItem

internal class RepositoryHomeTmInformationById(
    private val id : String,//资源id
    private val repository : RepositoryHome
) {
    suspend operator fun invoke(): RepositoryResult<NewsItem> {
        val bodyParams = buildMap {
            put("id",id)
        }
        val result = repository.api.tmInformationById(
            repository.toJsonBody(bodyParams)
        )
        // Both a success code and non-null data are needed; if either is missing, a default
        // NewsItem() goes to toResult with the server code and message instead of a null item.
        return if(result.code == SUCCESS_CODE && result.data!=null) {
            repository.toResult(result.data!!)
        } else {
            repository.toResult(
                NewsItem(),
                result.code,
                result.msg
            )
        }
    }
}

internal fun tmInformationByIdRequest(id: String, repository: RepositoryHome): suspend () -> RepositoryResult<NewsItem> =
    { RepositoryHomeTmInformationById(id, repository)() }
