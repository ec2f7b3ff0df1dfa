/*
 * Uploads a driving-licence photo for OCR as a multipart form and turns the JSON string the server
 * returns into a VehicleLicenseInfo. The file path is resolved to a File and streamed as a JPEG
 * request body under the form field "file". The reply is parsed with Gson only on success. The
 * factory defers the whole upload until its suspend lambda is invoked.
 */
package com.mimenex.home.repository

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.home.model.response.VehicleLicenseInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * OCR行驶证照片识别
 *
 * @param filePath String 行驶证文件路径
 * @return RepositoryResult<VehicleLicenseInfo>
 */
internal suspend fun RepositoryHome.ocrVehicleLicenseResult(filePath: String): RepositoryResult<VehicleLicenseInfo> {
    // The media type is always JPEG, whatever the file's extension.
    val fileType = "image/jpeg"
    val file = FileUtils.getFileByPath(filePath)
    // The !! throws a NullPointerException if FileUtils returns null for the path, so the path
    // must resolve to a file.
    val requestFile = file!!.asRequestBody(fileType.toMediaTypeOrNull())
    val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestFile)
    val response = api.ocrVehicleLicense(multipartBody)
    val data = response.data
    return if (response.code == SUCCESS_CODE && data != null) {
        // The success result carries only the parsed object. Unlike the failure branch, it does
        // not pass the code and message.
        toResult(GsonUtils.fromJson(data, VehicleLicenseInfo::class.java))
    } else {
        // An empty VehicleLicenseInfo is returned on a failure code or null data.
        toResult(VehicleLicenseInfo(), response.code, response.msg)
    }
}

internal fun ocrVehicleLicenseRequest(filePath: String, repository: RepositoryHome): suspend () -> RepositoryResult<VehicleLicenseInfo> =
    { repository.ocrVehicleLicenseResult(filePath) }
