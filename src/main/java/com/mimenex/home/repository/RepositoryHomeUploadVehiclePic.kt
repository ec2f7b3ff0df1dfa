/*
 * Uploads a local image as a multipart form with its picture type and the engine code as target,
 * then maps the server reply to a RepositoryResult<String>.
 */
package com.mimenex.home.repository

import com.mimenex.base.arch.base.BaseRepository.Companion.SUCCESS_CODE
import com.mimenex.base.arch.repository.RepositoryResult
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class RepositoryHomeUploadVehiclePic(
    private val localPath : String,//本地图片路径
    private val picType : String,  //图片类型
    private val engineCode: String,//设备Code
    private val repository : RepositoryHome,
) {
    suspend operator fun invoke(): RepositoryResult<String> {
        var result = ""
        val file = File(localPath)
        // Three form parts are sent: picType, targetId holding the engine code, and pic with the
        // file name and an image/jpg media type.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("picType", picType)
            .addFormDataPart("targetId", engineCode)
            .addFormDataPart("pic",file.name,
                file.asRequestBody(
                    "image/jpg".toMediaTypeOrNull()
                )
            ).build()
        val response = repository.api.uploadVehiclePic(requestBody)
        // A success with null or empty data returns early with a result built from only code and
        // message; a success with data forwards that string; a non-success code leaves result
        // empty but still forwards the code and message.
        if(response.code == SUCCESS_CODE){
            result = if(response.data.isNullOrEmpty()) {
                return RepositoryResult<String>(
                    response.code,
                    response.msg
                ).apply {
                    response.data = null
                }
            } else {
                response.data?:""
            }
        }
        return repository.toResult(
            result,
            response.code,
            response.msg
        )
    }
}

internal fun uploadVehiclePicRequest(localPath: String, picType: String, engineCode: String, repository: RepositoryHome): suspend () -> RepositoryResult<String> =
    { RepositoryHomeUploadVehiclePic(localPath, picType, engineCode, repository)() }
