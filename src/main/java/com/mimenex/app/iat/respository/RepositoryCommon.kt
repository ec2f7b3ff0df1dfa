/*
 * Fetches the system black-and-white setting through APISchemeCommon and turns the reply into a
 * Flow of LiveDataWrapper using BaseRepository.dealWith.
 */
package com.mimenex.app.iat.respository

import com.blankj.utilcode.util.StringUtils
import com.mimenex.app.iat.respository.api.APISchemeCommon
import com.mimenex.base.arch.base.BaseRepository
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class RepositoryCommon @Inject constructor(private val api: APISchemeCommon) : BaseRepository() {

    /**
     * 查询系统黑白设置
     */
    suspend fun getSystemBlackWhite(): Flow<LiveDataWrapper<Int>> = dealWith {
        val response = api.getSystemBlackWhite()
        if (response.code == SUCCESS_CODE) {
            // The !! throws if a success reply has no data.
            return@dealWith toResult(response.data!!)
        } else {
            // Any other code yields value 0 with error code 1002 and the server message, or a
            // default failure message when that message is blank after trimming.
            return@dealWith toResult(0, 1002, if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg)
        }
    }
}
