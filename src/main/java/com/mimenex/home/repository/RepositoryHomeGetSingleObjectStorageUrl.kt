/*
 * Resolves an object-storage key to a preview URL through the upload-URL endpoint. The factory
 * wraps that lookup in a suspend lambda.
 */
package com.mimenex.home.repository

import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult

/**
 * 获取单个对象存储预览地址
 *
 * @param objectKey String 对象存储标识字段
 * @return RepositoryResult<String> 对象存储预览地址
 */
internal suspend fun RepositoryHome.getSingleObjectStorageUrlResult(
    objectKey: String
): RepositoryResult<String> {
    val params = mapOf(
        "key" to objectKey
    )
    val response = api.getUploadUrl(toJsonBody(params))
    // Read into a local val so that the null check below smart-casts it to String.
    val data = response.data
    return if (response.code == SUCCESS_CODE && data != null) {
        toResult(data, response.code, response.msg)
    } else {
        // On a non-success code or null data, the result holds the literal text "Error" as its
        // data. Callers must check the code instead of treating any non-empty string as a URL.
        toResult("Error", response.code, response.msg)
    }
}

internal fun getSingleObjectStorageUrlRequest(objectKey: String, repository: RepositoryHome): suspend () -> RepositoryResult<String> =
    { repository.getSingleObjectStorageUrlResult(objectKey) }
