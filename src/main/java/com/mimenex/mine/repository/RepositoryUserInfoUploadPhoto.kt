/*
 * Uploads an image file as a multipart part named "file" through api.uploadphoto and returns the
 * server's PhotoMode, or an empty PhotoMode with the error code and message on failure.
 */
package com.mimenex.mine.repository

import com.blankj.utilcode.util.StringUtils
import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.mine.model.PhotoMode

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun RepositoryUserInfo.uploadPhotoResult(file: File): RepositoryResult<PhotoMode> {
    // The file's bytes become the part body under the multipart/form-data type, and the file name
    // is sent as the part's filename.
    val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())

    val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

    // 执行请求
    val result = api.uploadphoto(body)
    if (result.code == SUCCESS_CODE && result.data != null) {
        return toResult(result.data!!)
    } else {
        // Non-200 responses, or ones without data, return an empty PhotoMode, so callers still get a value.
        return this.toResult(PhotoMode(), result.code,if(StringUtils.isTrimEmpty(result.msg)) "查询失败" else result.msg)
    }
}
