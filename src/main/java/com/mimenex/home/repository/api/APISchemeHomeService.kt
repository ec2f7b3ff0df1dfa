/*
 * Declares a second Retrofit service that repeats a subset of the home routes: service stations,
 * maintenance orders, fault lookups, coupons, battery (bms) binding and news. Every declaration
 * except appointmentList matches the same-named method in APISchemeHome in route, parameters and
 * result type. The two interfaces are independent, so editing a route in one leaves the other
 * unchanged. As in APISchemeHome, routes are relative to the base URL of whatever Retrofit
 * instance creates the service, and the methods hold no state.
 */
package com.mimenex.home.repository.api

import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.home.model.response.AppointmentInfo
import com.mimenex.home.model.response.BatteryInfo
import com.mimenex.home.model.response.CouponEnumByCodeInfo
import com.mimenex.home.model.response.DealerInfo
import com.mimenex.home.model.response.EngineCouponInfo
import com.mimenex.home.model.response.EngineInfo
import com.mimenex.home.model.response.EngineMaintenanceInfo
import com.mimenex.home.model.response.FaultCodeInfo
import com.mimenex.home.model.response.HomeBannerInfo
import com.mimenex.home.model.response.MaintenanceOrderInfo
import com.mimenex.home.model.response.NewsItem
import com.mimenex.home.model.response.OriginalSearchInfo
import com.mimenex.home.model.response.ServiceStationInfo

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Routes carry no leading slash, so each one is appended after the base URL's path, just as in
 * APISchemeHome.
 */
interface APISchemeHomeService {

    @POST("WOAT-MIMENEX/at/v1/serveStation/batchSignedUrl")
    suspend fun getObjectStorageUrl(
        @Body body: RequestBody
    ): RepositoryResult<List<String>>

    /**
     * This is the one route that differs from APISchemeHome. It targets open/api/maintenance and
     * always sends an engineCode query, even when the code is empty.
     */
    @GET("WOAT-MIMENEX/open/api/maintenance/appointmentList")
    suspend fun appointmentList(@Query("engineCode") engineCode: String): RepositoryResult<List<AppointmentInfo>>

    /**
     * The wire key is engineNo, taken from the annotation, not from the parameter name engineCode.
     */
    @GET("WOAT-MIMENEX/at/v1/serveStation/getindustryTypeByNo")
    suspend fun getIndustryTypeByNo(@Query("engineNo") engineCode: String): RepositoryResult<EngineInfo>

    @POST("WOAT-MIMENEX/at/v1/maintenanceOrder/queryOrder")
    suspend fun queryMaintenanceOrder(@Body body: RequestBody): RepositoryResult<List<EngineMaintenanceInfo>>

    /**
     * The ticket number is sent under the key 'theId'.
     */
    @GET("WOAT-MIMENEX/at/v1/maintenanceOrder/detail")
    suspend fun maintenanceOrderDetail(@Query("theId") ticketNo: String): RepositoryResult<MaintenanceOrderInfo>

    @POST("WOAT-MIMENEX/at/v1/engins/queryByFault")
    suspend fun queryByFault(@Body body: RequestBody): RepositoryResult<List<FaultCodeInfo>>

    @POST("WOAT-MIMENEX/at/v1/serveStation/submitMaintenance")
    suspend fun submitMaintenance(@Body body: RequestBody): RepositoryResult<String>

    @GET("WOAT-MIMENEX/at/v1/maintenanceOrder/confirm")
    suspend fun maintenanceOrderConfirm(@Query("ticketNo") ticketNo: String): RepositoryResult<Boolean>

    @POST("WOAT-MIMENEX/at/v1/serveStation/evaMaintenance")
    suspend fun evaMaintenance(@Body body: RequestBody): RepositoryResult<String>

    @POST("WOAT-MIMENEX/at/v1/serveStation/getDescByHx")
    suspend fun getDescByHx(@Body body: RequestBody): RepositoryResult<EngineCouponInfo>

    /**
     * 'ticketNO' is spelled with a capital O, unlike confirm's 'ticketNo'. Each key is sent
     * exactly as written.
     */
    @GET("WOAT-MIMENEX/at/v1/maintenanceOrder/originalSearch")
    suspend fun maintenanceOriginalSearch(@Query("ticketNO") ticketNo: String): RepositoryResult<List<OriginalSearchInfo>>

    @GET("WOAT-MIMENEX/capp/v1/engins/getCouponEnumByCode")
    suspend fun getCouponEnumByCode(@Query("code") code: String): RepositoryResult<CouponEnumByCodeInfo>

    @POST("WOAT-MIMENEX/cloud/v1/bms/queryBmsVinByScan")
    suspend fun queryBmsVinByScan(@Body body: RequestBody): RepositoryResult<String>

    @GET("WOAT-MIMENEX/cloud/v1/bms/queryBmsInfo")
    suspend fun queryBmsInfo(@Query("vin") vin: String): RepositoryResult<BatteryInfo>

    @POST("WOAT-MIMENEX/cloud/v1/bms/bindBms")
    suspend fun bindBms(@Body body: RequestBody): RepositoryResult<String>

    @GET("WOAT-MIMENEX/cloud/v1/bms/queryBmsListByUser")
    suspend fun queryBmsListByUser(): RepositoryResult<List<BatteryInfo>>

    @POST("WOAT-MIMENEX/cloud/v1/bms/unbindBms")
    suspend fun unbindBms(@Body body: RequestBody): RepositoryResult<String>

    /**
     * The VIN becomes an escaped path segment. setFirstBms returns a Boolean, while cancelFirstBms
     * below returns an untyped Any.
     */
    @GET("WOAT-MIMENEX/cloud/v1/bms/setFirstBms/{vin}")
    suspend fun setFirstBms(@Path("vin") vin: String): RepositoryResult<Boolean>

    @GET("WOAT-MIMENEX/cloud/v1/bms/cancelFirstBms/{vin}")
    suspend fun cancelFirstBms(@Path("vin") vin: String): RepositoryResult<Any>

    /**
     * troubleIds is a single string that Retrofit sends unchanged, so the caller must combine
     * several ids before calling.
     */
    @GET("WOAT-MIMENEX/at/v1/engins/checkIfForce")
    suspend fun checkIfForce(
        @Query("engineCode") engineCode: String,
        @Query("troubleIds") troubleIds: String,
    ): RepositoryResult<Boolean>

    /**
     * This route sits under ESHOP-INTERFACE, yet it resolves against the same base URL as the
     * WOAT-MIMENEX routes.
     */
    @GET("ESHOP-INTERFACE/ec/decoration/getAdvertInfo")
    suspend fun getAdvertInfo(@Query("decNo") decNo: String): RepositoryResult<HomeBannerInfo>

    @GET("WOAT-MIMENEX/at/v1/maintenanceOrder/queryEngineRepairInfo")
    suspend fun queryEngineRepairInfo(@Query("engineCode") engineCode: String): RepositoryResult<List<EngineMaintenanceInfo>>

    @POST("WOAT-MIMENEX/at/v1/serveStation/queryStationBySite")
    suspend fun queryStationBySite(@Body body: RequestBody): RepositoryResult<List<ServiceStationInfo>>

    /**
     * The reply is typed Any, so callers get no model and must inspect the payload themselves.
     */
    @POST("WOAT-MIMENEX/at/v1/serveStation/scanCodeToAdd")
    suspend fun scanCodeToAdd(@Body body: RequestBody): RepositoryResult<Any>

    /**
     * The search keyword goes out under the query key 'param'.
     */
    @GET("WOAT-MIMENEX/capp/v1/engins/getDealerList")
    suspend fun getDealerList(@Query("param") keyword: String): RepositoryResult<List<DealerInfo>>


    @GET("WOAT-MIMENEX/at/v1/information/tmInformation/list")
    suspend fun tmInformationList(): RepositoryResult<List<NewsItem>>

    @GET("WOAT-MIMENEX/at/v1/information/tmInformation/browseNum/{id}")
    suspend fun tmInformationBrowseNum(@Path("id") id: String): RepositoryResult<Any>

    @POST("WOAT-MIMENEX/at/v1/information/tmInformation/likeNum")
    suspend fun tmInformationLikeNum(@Body body: RequestBody): RepositoryResult<Any>

    /**
     * The trailing '/' is part of the requested path. Dropping it asks the server for a different
     * URL.
     */
    @POST("WOAT-MIMENEX/at/v1/information/tmInformation/getDetails/")
    suspend fun tmInformationById(@Body body: RequestBody): RepositoryResult<NewsItem>
}
