package com.mimenex.base.arch.base

import com.google.gson.Gson
import com.mimenex.base.arch.repository.RepositoryException
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.bus.RxBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 仓库基类：请求在 IO 线程执行，结果（code 200 为成功）或异常统一包装为 LiveDataWrapper。
 */
abstract class BaseRepository {

    /**
     * Runs [block] and emits one wrapper: success when the result's code is 200, otherwise an
     * error carrying the code and msg; data goes along either way. A thrown exception becomes an
     * error wrapper (code -1). Code 401 (token expired) is posted on the RxBus as "tokenOvertime".
     */
    fun <T> dealWith(block: suspend () -> RepositoryResult<out T>): Flow<LiveDataWrapper<T>> = flow {
        val result = block()
        val wrapper = if (result.code == SUCCESS_CODE) LiveDataWrapper<T>(true)
        else LiveDataWrapper<T>(RepositoryException(result.code, result.msg ?: ""))
        wrapper.data = result.data
        if (result.code == TOKEN_OVERTIME_CODE) RxBus.INSTANCE.post("tokenOvertime")
        emit(wrapper)
    }.catch { e ->
        emit(LiveDataWrapper<T>(RepositoryException(ERROR_CODE, e.message ?: e.toString())))
    }.flowOn(Dispatchers.IO)

    /** 成功结果 */
    fun <T> toResult(data: T): RepositoryResult<T> = RepositoryResult<T>().also { it.data = data }

    /** 按 code 的结果（200 为成功），data 一并带上 */
    fun <T> toResult(data: T, errorCode: Int, errorMessage: String?): RepositoryResult<T> =
        RepositoryResult<T>(errorCode, errorMessage).also { it.data = data }

    @JvmName("toResultOf")
    fun <T> T.toResult(): RepositoryResult<T> = toResult(this)

    @JvmName("toResultOf")
    fun <T> T.toResult(errorCode: Int, errorMessage: String?): RepositoryResult<T> =
        toResult(this, errorCode, errorMessage)

    /** 参数转 application/json 请求体 */
    fun toJsonBody(param: Any): RequestBody = gson.toJson(param).toRequestBody(JSON_TYPE)

    @JvmName("toJsonBodyOf")
    fun Any.toJsonBody(): RequestBody = toJsonBody(this)

    companion object {
        const val SUCCESS_CODE = 200
        const val TOKEN_OVERTIME_CODE = 401
        const val ERROR_CODE = -1
        private val gson = Gson()
        private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
