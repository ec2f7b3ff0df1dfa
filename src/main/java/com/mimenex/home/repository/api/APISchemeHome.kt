/*
 * Declares the Retrofit service for the home screens. Each suspend method maps one relative route,
 * under WOAT-MIMENEX or ESHOP-INTERFACE, to a single HTTP call, and Retrofit builds the
 * implementation at runtime from the annotations. Callers pass either plain values, which become
 * path segments or query parameters, or a prebuilt okhttp3 RequestBody whose content type and JSON
 * shape they choose themselves. Every reply is typed as RepositoryResult of a model, so the
 * converter or call adapter given to the Retrofit instance must be able to produce that wrapper.
 * The methods share no state and need no particular call order.
 */
package com.mimenex.home.repository.api

import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.home.model.param.CommonDict
import com.mimenex.home.model.param.EngineRawRecordInfo
import com.mimenex.home.model.response.AppointmentInfo
import com.mimenex.home.model.response.BatteryInfo
import com.mimenex.home.model.response.BoxInfo
import com.mimenex.home.model.response.CouponEnumByCodeInfo
import com.mimenex.home.model.response.DealerInfo
import com.mimenex.home.model.response.EngineCouponInfo
import com.mimenex.home.model.response.EngineInfo
import com.mimenex.home.model.response.EngineMaintenanceInfo
import com.mimenex.home.model.response.ExecuteIndustryValidate
import com.mimenex.home.model.response.FaultCodeData
import com.mimenex.home.model.response.FaultCodeInfo
import com.mimenex.home.model.response.FaultCodeOrigin
import com.mimenex.home.model.response.HomeBannerInfo
import com.mimenex.home.model.response.MaintenanceOrderInfo
import com.mimenex.home.model.response.NewsItem
import com.mimenex.home.model.response.OriginalSearchInfo
import com.mimenex.home.model.response.SaleFileInfo
import com.mimenex.home.model.response.ServiceStationInfo

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit requires the base URL to end in '/'. Because no route here starts with '/', each route
 * is appended after the base URL's full path instead of replacing it.
 */
interface APISchemeHome {

    @GET("ESHOP-INTERFACE/ec/decoration/getAdvertInfo")
    suspend fun getAdvertInfo(@Query("decNo") decNo: String): RepositoryResult<HomeBannerInfo>

    @GET("WOAT-MIMENEX/common/v1/dict/{dictCode}")
    suspend fun getDictListByDictCode(@Path("dictCode") dictCode: String): RepositoryResult<List<CommonDict>>

    //根据行业编码获取车辆品牌字典
    @GET("WOAT-MIMENEX/common/v1/dict/vehicleBrands/{industryCode}")
    suspend fun getVehicleBrandByIndustryCode(@Path("industryCode") industryCode: String): RepositoryResult<List<CommonDict>>

    //根据发动机编号获取车辆信息
    @POST("WOAT-MIMENEX/at/v1/engins/getVehicleInfo")
    suspend fun getVehicleBoxInfoByEngineCode(@Query("car_engine_num") engineCode: String,@Query("user_id") userId: String): RepositoryResult<List<BoxInfo>>

    /**
     * The box payload is an opaque RequestBody. Nothing here fixes its fields, so the caller must
     * build the JSON the server expects, and the Boolean result arrives inside RepositoryResult.
     */
    @POST("WOAT-MIMENEX/at/v1/engins/activeBox")
    suspend fun activateBox(@Body body: RequestBody): RepositoryResult<Boolean>

    @POST("WOAT-MIMENEX/at/v1/engins/removeBox")
    suspend fun unBindingBox(@Body body: RequestBody): RepositoryResult<Boolean>

    /**
     * Unbinding the engine and removing the box are separate routes with separate bodies. Calling
     * one does not trigger the other.
     */
    @POST("WOAT-MIMENEX/at/v1/engins/unbindingEngine")
    suspend fun unBindEngine(@Body body: RequestBody): RepositoryResult<Boolean>

    @POST("WOAT-MIMENEX/at/v1/serveStation/submitMaintenance")
    suspend fun submitMaintenance(@Body body: RequestBody): RepositoryResult<String>

    /**
     * Both parameters are non-null Strings, so Retrofit always puts both keys on the URL. An empty
     * string is sent as 'industry=' and is not dropped.
     */
    @GET("WOAT-MIMENEX/common/v1/dict/ifRoadByCode")
    suspend fun ifRoadByIndustryCodeAndVehiclePurposeCode(
        @Query("industry") industry: String,
        @Query("code") code: String
    ): RepositoryResult<Boolean>

    /**
     * Returns a list of strings for one batch body. getUploadUrl below returns a single string;
     * which entry belongs to which request item is decided by the server, not here.
     */
    @POST("WOAT-MIMENEX/at/v1/serveStation/batchSignedUrl")
    suspend fun getObjectStorageUrl(
        @Body body: RequestBody
    ): RepositoryResult<List<String>>

    @POST("WOAT-MIMENEX/at/v1/serveStation/getUploadUrl")
    suspend fun getUploadUrl(
        @Body body: RequestBody
    ): RepositoryResult<String>

    @POST("WOAT-MIMENEX/at/v1/serveStation/queryStationBySite")
    suspend fun queryStationBySite(@Body body: RequestBody): RepositoryResult<List<ServiceStationInfo>>

    /**
     * Takes no arguments at all. The open/api appointmentList in APISchemeHomeService filters by
     * engineCode instead, so the two methods are not interchangeable.
     */
    @GET("WOAT-MIMENEX/at/v1/serveStation/appointmentList")
    suspend fun appointmentList(): RepositoryResult<List<AppointmentInfo>>

    /**
     * The wire key is engineNo even though the Kotlin parameter is named engineCode. Retrofit
     * sends the annotation name, so renaming the parameter changes nothing on the URL.
     */
    @GET("WOAT-MIMENEX/at/v1/serveStation/getindustryTypeByNo")
    suspend fun getIndustryTypeByNo(@Query("engineNo") engineCode: String): RepositoryResult<EngineInfo>

    @GET("WOAT-MIMENEX/at/v1/engins/getRealTimeEnginePlateNum")
    suspend fun getRealTimeEnginePlateNum(@Query("engineNo") engineNo: String): RepositoryResult<FaultCodeOrigin>

    /**
     * This draft route and getSalesFile below take the same engineNo key and return the same
     * SaleFileInfo type. Callers choose between them only by route.
     */
    @GET("WOAT-MIMENEX/at/v1/engins/filesDraftInfoByEngineNoWawc")
    suspend fun getSalesFilByDraftEngineNo(@Query("engineNo") engineNo: String): RepositoryResult<SaleFileInfo>

    @GET("WOAT-MIMENEX/at/v1/engins/getSalesFile")
    suspend fun getSalesFileByEngineNo(@Query("engineNo") engineNo: String): RepositoryResult<SaleFileInfo>

    /**
     * The engine code becomes a path segment and is escaped like dictCode above.
     */
    @GET("WOAT-MIMENEX/at/v1/engins/getMaintenanceManualByEngineCode/{engineCode}")
    suspend fun getMaintenanceManualByEngineCode(@Path("engineCode") engineCode: String): RepositoryResult<String>

    @POST("WOAT-MIMENEX/at/v1/engins/queryMyEngines")
    suspend fun queryMyEngines(@Body body: RequestBody): RepositoryResult<List<EngineInfo>>

    @POST("WOAT-MIMENEX/at/v1/integrate/ocr/vehicleLicense")
    @Multipart
    suspend fun ocrVehicleLicense(@Part body: MultipartBody.Part): RepositoryResult<String>

    @POST("WOAT-MIMENEX/at/v1/engins/uploadPicApp")
    suspend fun uploadVehiclePic(@Body body: MultipartBody): RepositoryResult<String>

    @POST("WOAT-MIMENEX/at/v1/maintenanceOrder/queryOrder")
    suspend fun queryMaintenanceOrder(@Body body: RequestBody): RepositoryResult<List<EngineMaintenanceInfo>>

    @POST("WOAT-MIMENEX/at/v1/engins/getTroubleResult")
    suspend fun getClearCodeStatus(@Body body: RequestBody): RepositoryResult<Boolean>

    /**
     * The query key is theId, not ticketNo. The server receives the annotation name, whatever the
     * parameter is called.
     */
    @GET("WOAT-MIMENEX/at/v1/maintenanceOrder/detail")
    suspend fun maintenanceOrderDetail(@Query("theId") ticketNo: String): RepositoryResult<MaintenanceOrderInfo>

    @POST("WOAT-MIMENEX/at/v1/engins/getEcuTypeByEngineNum")
    suspend fun getEcuTypeByEngineCode(@Body body: RequestBody): RepositoryResult<List<String>>

    @POST("WOAT-MIMENEX/at/v1/engins/queryEngineInfoByNo")
    suspend fun getEngineInfoByCode(@Body body: RequestBody): RepositoryResult<EngineInfo>

    @POST("WOAT-MIMENEX/at/v1/serveStation/evaMaintenance")
    suspend fun evaMaintenance(@Body body: RequestBody): RepositoryResult<String>

    @POST("WOAT-MIMENEX/at/v1/serveStation/getDescByHx")
    suspend fun getDescByHx(@Body body: RequestBody): RepositoryResult<EngineCouponInfo>

    /**
     * The key here is 'ticketNO' with a capital O, while confirm below uses 'ticketNo'. Query
     * names are sent exactly as written, and the two must match what each route reads.
     */
    @GET("WOAT-MIMENEX/at/v1/maintenanceOrder/originalSearch")
    suspend fun maintenanceOriginalSearch(@Query("ticketNO") ticketNo: String): RepositoryResult<List<OriginalSearchInfo>>

    @POST("WOAT-MIMENEX/at/v1/engins/queryByFault")
    suspend fun queryByFault(@Body body: RequestBody): RepositoryResult<List<FaultCodeInfo>>

    @POST("WOAT-MIMENEX/at/v1/engins/readTroublecode")
    suspend fun readTroubleCode(@Query("carEngineNum") carEngineNum: String): RepositoryResult<Any>

    @POST("WOAT-MIMENEX/at/v1/engins/gatTroubleCode")
    suspend fun getTroubleCode(@Body body: RequestBody): RepositoryResult<FaultCodeData>

    /**
     * The payload type is String?, so a successful reply can still carry a null value, and callers
     * must handle it.
     */
    @POST("WOAT-MIMENEX/at/v1/engins/clearCode")
    suspend fun oneKeyClearCode(@Body body: RequestBody): RepositoryResult<String?>

    @GET("WOAT-MIMENEX/at/v1/maintenanceOrder/confirm")
    suspend fun maintenanceOrderConfirm(@Query("ticketNo") ticketNo: String): RepositoryResult<Boolean>

    @GET("WOAT-MIMENEX/at/v1/engins/getFilesInfoByEngineNo")
    suspend fun getFilesInfoByEngineNo(@Query("engineNo") engineNo: String): RepositoryResult<EngineRawRecordInfo>

    /**
     * Retrofit renders validateFlag with toString, sending 'true' or 'false' next to the JSON
     * body. The reply is an Int.
     */
    @POST("WOAT-MIMENEX/at/v1/engins/add")
    suspend fun addEngine(@Body body: RequestBody,@Query("validateFlag") validateFlag: Boolean): RepositoryResult<Int>

    @POST("WOAT-MIMENEX/at/v1/engins/excuteIndustryValidate")
    suspend fun executeIndustryValidate(@Body body: RequestBody): RepositoryResult<ExecuteIndustryValidate>

    @GET("WOAT-MIMENEX/at/v1/maintenanceOrder/queryEngineRepairInfo")
    suspend fun queryEngineRepairInfo(@Query("engineCode") engineCode: String): RepositoryResult<List<EngineMaintenanceInfo>>

    /**
     * A POST with no parameters: Retrofit sends an empty body, and the request carries nothing
     * beyond the route and any headers added elsewhere.
     */
    @POST("WOAT-MIMENEX/at/v1/serveStation/getRecommendThree")
    suspend fun queryRecommendThree(): RepositoryResult<List<EngineInfo>>

    @POST("WOAT-MIMENEX/at/v1/serveStation/scanCodeToAdd")
    suspend fun scanCodeToAdd(@Body body: RequestBody): RepositoryResult<Any>

    /**
     * troubleIds is a single string. If several ids must be sent, the caller combines them before
     * the call, because Retrofit neither splits nor joins the value.
     */
    @GET("WOAT-MIMENEX/at/v1/engins/checkIfForce")
    suspend fun checkIfForce(
        @Query("engineCode") engineCode: String,
        @Query("troubleIds") troubleIds: String,
    ): RepositoryResult<Boolean>

    /**
     * The search keyword is sent under the query key 'param'.
     */
    @GET("WOAT-MIMENEX/capp/v1/engins/getDealerList")
    suspend fun getDealerList(@Query("param") keyword: String): RepositoryResult<List<DealerInfo>>

    /**
     * The engine id goes into the path. The route is a GET that takes no body, unlike most
     * state-changing calls here.
     */
    @GET("WOAT-MIMENEX/capp/v1/engins/setFirstEngine/{id}")
    suspend fun setFirstEngine(@Path("id") id: String): RepositoryResult<Boolean>

    @GET("WOAT-MIMENEX/capp/v1/engins/getCouponEnumByCode")
    suspend fun getCouponEnumByCode(@Query("code") code: String): RepositoryResult<CouponEnumByCodeInfo>

    @POST("WOAT-MIMENEX/at/v1/engins/addCarInfo")
    suspend fun addVehicleFile(@Body body: RequestBody): RepositoryResult<String>

    @POST("WOAT-MIMENEX/at/v1/engins/updateCarInfo")
    suspend fun updateVehicleFile(@Body body: RequestBody): RepositoryResult<String>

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
     * setFirstBms returns a Boolean, while cancelFirstBms below returns Any. The two cannot share
     * result handling without casting.
     */
    @GET("WOAT-MIMENEX/cloud/v1/bms/setFirstBms/{vin}")
    suspend fun setFirstBms(@Path("vin") vin: String): RepositoryResult<Boolean>

    @GET("WOAT-MIMENEX/cloud/v1/bms/cancelFirstBms/{vin}")
    suspend fun cancelFirstBms(@Path("vin") vin: String): RepositoryResult<Any>

    /**
     * Like getAdvertInfo, this route lives under ESHOP-INTERFACE instead of WOAT-MIMENEX, but it
     * still resolves against the same base URL.
     */
    @GET("ESHOP-INTERFACE/ec/login/loginNoAuth/sendVerifyCode")
    suspend fun sendVerifyCode(@Query("mobile") mobile: String): RepositoryResult<Any>

    @GET("WOAT-MIMENEX/at/v1/information/tmInformation/list")
    suspend fun tmInformationList(): RepositoryResult<List<NewsItem>>

    /**
     * The id is a path segment and is escaped. The reply is untyped.
     */
    @GET("WOAT-MIMENEX/at/v1/information/tmInformation/browseNum/{id}")
    suspend fun tmInformationBrowseNum(@Path("id") id: String): RepositoryResult<Any>

    @POST("WOAT-MIMENEX/at/v1/information/tmInformation/likeNum")
    suspend fun tmInformationLikeNum(@Body body: RequestBody): RepositoryResult<Any>

    /**
     * The route ends with '/', and that slash is part of the requested path. Removing it asks the
     * server for a different URL.
     */
    @POST("WOAT-MIMENEX/at/v1/information/tmInformation/getDetails/")
    suspend fun tmInformationById(@Body body: RequestBody): RepositoryResult<NewsItem>


}
