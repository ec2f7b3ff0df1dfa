/*
 * Declares Retrofit endpoints as suspend functions, so each call must run inside a coroutine. Four
 * are GETs taking at most one query parameter, and one is a POST whose body the caller builds.
 * Every reply is wrapped in AntiResponse around a typed model.
 */
package com.mimenex.antiCounterfeitingCode.repository.api

import com.mimenex.antiCounterfeitingCode.mode.CheckAuthorityMode
import com.mimenex.antiCounterfeitingCode.mode.RedEnvelopeInformationMode
import com.mimenex.antiCounterfeitingCode.mode.ScanCodeMode
import com.mimenex.antiCounterfeitingCode.mode.SecurityCodeDetailsMode
import com.mimenex.app.iat.model.AntiElementVOMode
import com.mimenex.app.iat.model.response.AntiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface APISchemeAntiCounterfeitingCode {
    // 验证码主 扫描二维码调用
    @GET("ESHOP-INTERFACE/sc/redPacket/scInfo")
    suspend fun getScInfo(@Query("securityCode") securityCode: String): AntiResponse<SecurityCodeDetailsMode>

    /**
     * Sends redPacket as a query parameter and parses the reply into RedEnvelopeInformationMode.
     */
    @GET("ESHOP-INTERFACE/sc/redPacket/rpInfo")
    suspend fun getRpInfo(@Query("redPacket") redPacket: String): AntiResponse<RedEnvelopeInformationMode>
    /**
     * 权限判断
     */
    @GET("ESHOP-INTERFACE/sc/approvalRelation/checkAuthority")
    suspend fun getcheckAuthority(): AntiResponse<CheckAuthorityMode>

    @GET("ESHOP-INTERFACE/ec/decoration/getAdvertInfo")
    suspend fun getAdvertInfo(@Query("decNo") decNo: String): AntiResponse<AntiElementVOMode>

    /**
     * The RequestBody is sent as given, so the caller sets both its media type and its content.
     */
    @POST("ESHOP-INTERFACE/sc/rpScanInfo/scanCode")
    suspend fun getscanCode(@Body body: RequestBody): AntiResponse<ScanCodeMode>

}
