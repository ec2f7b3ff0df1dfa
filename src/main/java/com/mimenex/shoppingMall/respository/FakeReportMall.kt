/*
 * Wraps the counterfeit-goods report API calls: saving a report, paging the report list, loading
 * one report, loading member info and uploading a photo. Each method runs its request inside
 * dealWith inherited from BaseRepository and returns a Flow of LiveDataWrapper. All five branch
 * the same way on the response code: SUCCESS_CODE turns the returned data into a result, and any
 * other code yields an empty model carrying that code and an error message.
 */
package com.mimenex.shoppingMall.respository

import com.blankj.utilcode.util.StringUtils
import com.mimenex.base.arch.base.BaseRepository
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.shoppingMall.respository.api.APISchemeShoppingMall
import com.mimenex.shoppingMall.view.report.FakeReportAddMode
import com.mimenex.shoppingMall.view.report.FakeReportItemMode
import com.mimenex.shoppingMall.view.report.FakeReportMode
import com.mimenex.shoppingMall.view.report.ReportMbrInfoMode
import com.mimenex.shoppingMall.view.report.ReportPhotoMode

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@Singleton
class FakeReportMall @Inject constructor (
    val api: APISchemeShoppingMall
): BaseRepository() {
    /**
     * The form model is serialized by its own toJsonBody, and the model returned in response.data,
     * not the argument, becomes the result.
     */
    suspend fun saveFakeReport(mode: FakeReportAddMode): Flow<LiveDataWrapper<FakeReportAddMode>> = dealWith {
        val response = api.saveFakeReport(mode.toJsonBody())
        when (response.code) {
            SUCCESS_CODE -> {
                // The non-null assertion means a success code with no data throws inside the
                // dealWith block instead of producing a result.
                return@dealWith response.data!!.toResult()
            }

            else -> {
                // A null, empty or whitespace-only msg is replaced by the fixed text 查询失败, so the
                // error message is never blank; every method here uses the same fallback.
                return@dealWith FakeReportAddMode().toResult(response.code, errorMessage = if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg)
            }
        }
    }

    /** 假货举报列表 */
    suspend fun getmbrPageList(page:Int): Flow<LiveDataWrapper<FakeReportMode>> = dealWith {
        // The page number is forwarded unchanged, with no range check in this repository.
        val response = api.getmbrPageList(page)
        when (response.code) {
            SUCCESS_CODE -> {
                return@dealWith response.data!!.toResult()
            }

            else -> {
                return@dealWith FakeReportMode().toResult(response.code, errorMessage = if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg)
            }
        }
    }

    /** 假货举报详情 */
    suspend fun getFakeReport(id:String): Flow<LiveDataWrapper<FakeReportItemMode>> = dealWith {
        val response = api.getFakeReport(id)
        when (response.code) {
            SUCCESS_CODE -> {
                return@dealWith response.data!!.toResult()
            }

            else -> {
                return@dealWith FakeReportItemMode().toResult(response.code, errorMessage = if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg)
            }
        }
    }

    /** 获取用户信息 */
    suspend fun getMbrInfo(): Flow<LiveDataWrapper<ReportMbrInfoMode>> = dealWith {
        val response = api.getMbrInfo()
        when (response.code) {
            SUCCESS_CODE -> {
                return@dealWith response.data!!.toResult()
            }

            else -> {
                return@dealWith ReportMbrInfoMode().toResult(response.code, errorMessage = if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg)
            }
        }
    }

    /** 上传图片 */
    suspend fun getUploadPhoto(
        file: File
    ): Flow<LiveDataWrapper<ReportPhotoMode>> = dealWith {
        // The file is wrapped as a streamed request body with the multipart/form-data media type
        // rather than read into memory here.
        val requestFile = file.asRequestBody("multipart/form-data".toMediaType())
        // The part goes under the form field name file, with the local file name as its filename.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val response = api.uploadPhoto(body)
        when (response.code) {
            SUCCESS_CODE -> {
                return@dealWith response.data!!.toResult()
            }

            else -> {
                return@dealWith ReportPhotoMode().toResult(response.code, errorMessage = if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg)
            }
        }
    }
}
