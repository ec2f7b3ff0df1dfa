/*
 * OkHttp interceptor that sends each request on and rewrites a 401 or 500 reply as status 200.
 */
package com.mimenex.app.iat.respository.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 将401和500状态码改写为200
 */
class StatusCodeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val proceed = chain.proceed(chain.request())
        if (proceed.code == 401 || proceed.code == 500) {
            return proceed.newBuilder().code(200).build()
        }
        // Every other status, including other errors, passes through unchanged.
        return proceed
    }

}
