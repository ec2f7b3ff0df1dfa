/*
 * Declares the Retrofit endpoints for the battery (BMS) screens: battery info, mileage and
 * duration charts and totals, SOC and usage statistics, fault grade, fault name and fault detail
 * lists, and the notification phone number. All BMS queries are keyed by vin, and getVehicleData
 * takes engineCode. The Int codes type and timeType select the chart, but their meanings differ
 * per method: in bmsWorkColumnar, type 0 is mileage, while in bmsDataMap, type 0 is day.
 * sendVerifyCode sits on a separate ESHOP-INTERFACE path and takes a mobile number, whereas
 * updateInformPhone posts a caller-built body.
 */
package com.mimenex.cloudService.respository.api

import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.cloudService.features.batterypower.view.faulthistory.FaultGradeListModule
import com.mimenex.cloudService.model.response.BmsColumnarDTO
import com.mimenex.cloudService.model.response.BmsDataMapDTO
import com.mimenex.cloudService.model.response.BmsFaultInfo
import com.mimenex.cloudService.model.response.BmsInfoDTO
import com.mimenex.cloudService.model.response.BmsWorkStatisticDTO
import com.mimenex.cloudService.model.response.MachineryRealData
import com.mimenex.cloudService.model.response.QueryResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Stateless Retrofit interface. queryInformPhone and sendVerifyCode type their payload as Any, so
 * callers must check or cast it themselves.
 */
interface APISchemeCloudServiceBattery {

    /**
     * Reads the battery summary for one vin. The query is always named vin, so whatever string is
     * passed goes out unchanged under that name.
     */
    @GET("WOAT-MIMENEX/cloud/v1/bms/queryBmsInfo")
    suspend fun getBmsInfoDTO(@Query("vin")vin:String): RepositoryResult<BmsInfoDTO>

    /**
     * Has the same path, engineCode query, header default and QueryResponse result as
     * getVehicleData in APISchemeCloudService, so any change to that endpoint has to be made in
     * both interfaces. The Access-Token header carries whatever string the caller passes, or the
     * default exactly as written.
     */
    @GET("capp-vehicle/capp/v1/vehicleMachineryData/realtimeInfo")
    suspend fun getVehicleData(
        @Query("engineCode") engineCode: String,
        @Header("Access-Token") accessToken: String = "YOUR_ACCESS_TOKEN"
    ): QueryResponse<MachineryRealData>

    /**
     *  BMS----------------一---------------
     * @param type 0:里程 1：时长
     * @param timeType 1:日 2：周 3：月 4：年
     **/
    @GET("WOAT-MIMENEX/cloud/v1/bms/queryWorkData")
    suspend fun bmsWorkColumnar(
        @Query("vin")vin:String,
        @Query("type")type:Int,
        @Query("timeType")timeType:Int
    ): RepositoryResult<List<BmsColumnarDTO>>


    /**
     *  BMS----------------一---------------
     *  里程时长统计
     **/
    @GET("WOAT-MIMENEX/cloud/v1/bms/queryWorkStatistic")
    suspend fun bmsWorkStatics(
        @Query("vin")vin:String,
        @Query("type")type:Int
    ): RepositoryResult<BmsWorkStatisticDTO>

    /**
     *  BMS----------------二---------------
     *  动力电池SOC 统计。
     * @param type 0:日 1：周 2：年
     * @param timeType 1:充放电 2：温度
     **/
    @GET("WOAT-MIMENEX/cloud/v1/bms/queryCapacity")
    suspend fun bmsDataMap(
        @Query("vin")vin:String,
        @Query("type")type:Int,
        @Query("timeType")timeType:Int
    ): RepositoryResult<List<BmsDataMapDTO>>

    /**
     *  BMS----------------三---------------
     * 动力电池使用统计。
     * @param timeType 1:充电 2：放电
     **/
    @GET("WOAT-MIMENEX/cloud/v1/bms/queryWorkTime")
    suspend fun bmsDataColumnar(
        @Query("vin")vin:String,
        @Query("timeType")timeType:Int
    ): RepositoryResult<List<BmsColumnarDTO>>

    /**
     * BMS----------------四---------------
     * 故障等级列表。
     **/
    @GET("WOAT-MIMENEX/cloud/v1/bms/queryFaultGradeList")
    suspend fun queryFaultGradeList(
        @Query("vin")vin:String
    ): RepositoryResult<List<FaultGradeListModule>>

    /**
     * BMS----------------五---------------
     **/
    @GET("WOAT-MIMENEX/cloud/v1/bms/queryFaultNameList")
    suspend fun queryFaultNameList(
        @Query("vin")vin:String
    ): RepositoryResult<List<String>>


    /**
     * BMS----------------六---------------
     **/
    @GET("WOAT-MIMENEX/cloud/v1/bms/queryInformPhone")
    suspend fun queryInformPhone(
        @Query("vin")vin:String
    ): RepositoryResult<Any>

    /**
     * BMS----------------七---------------
     **/
    @GET("ESHOP-INTERFACE/ec/login/loginNoAuth/sendVerifyCode")
    suspend fun sendVerifyCode(
        @Query("mobile")mobile:String
    ): RepositoryResult<Any>


    /**
     * BMS----------------八---------------
     **/
    @POST("WOAT-MIMENEX/cloud/v1/bms/updateInformPhone")
    suspend fun updateInformPhone(
        @Body body: RequestBody
    ): RepositoryResult<Boolean>

    /**
     * BMS----------------九---------------
     * @param faultType:""
     * @param faultName:""
     * @param faultGrade:""
     * @param dayNum:1
     **/
    @GET("WOAT-MIMENEX/cloud/v1/bms/queryFaultList")
    suspend fun queryFaultList(
        @Query("vin")vin:String,
        @Query("faultType")faultType:String,
        @Query("faultName")faultName:String,
        @Query("faultGrade") faultGrade:String,
        @Query("dayNum")dayNum:Int
    ): RepositoryResult<List<BmsFaultInfo>>
}
