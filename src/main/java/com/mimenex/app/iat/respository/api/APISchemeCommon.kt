/*
 * Retrofit declaration of the endpoint that returns the system black-and-white setting as an
 * integer.
 */
package com.mimenex.app.iat.respository.api

import com.mimenex.app.iat.model.response.UserInfoResponse

import retrofit2.http.GET

interface APISchemeCommon {

    /**
     * 查询系统黑白设置
     */
    @GET("ESHOP-INTERFACE/ec/decoration/getSystemBlackWhite")
    suspend fun getSystemBlackWhite(): UserInfoResponse<Int>

}
