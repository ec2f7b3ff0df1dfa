/*
 * Declares the Retrofit endpoints for the fleet (motorcade) screens: listing a user's fleets,
 * listing vehicles for a new fleet and creating one, then the fleet home page and its health,
 * driving score, fault, attendance, fuel consumption and vehicle state details. getCreateMotorcade
 * takes a powerType Int as its only query, and createMotorcade posts a caller-built body and
 * returns a Boolean. Every call from getMotorcadeHomePageInfo through getMotorcadeVehicleState is
 * keyed by a Long motorcadeId. getMotorcadeVehicleStateFault instead takes a single engineCode.
 * Every method returns a RepositoryResult.
 */
package com.mimenex.cloudService.respository.api

import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.cloudService.model.response.CreateMotorcade
import com.mimenex.cloudService.model.response.MotorcadeDriveScoreDetailInfo
import com.mimenex.cloudService.model.response.MotorcadeFaultDetail
import com.mimenex.cloudService.model.response.MotorcadeHealthy
import com.mimenex.cloudService.model.response.MotorcadeHomePageInfo
import com.mimenex.cloudService.model.response.MotorcadeInfoDto
import com.mimenex.cloudService.model.response.MotorcadeMapDataDTOList
import com.mimenex.cloudService.model.response.MotorcadeOilConsumptionDetailInfo
import com.mimenex.cloudService.model.response.SingleVehicleInfoDtoListModule
import com.mimenex.cloudService.model.response.SingleVehicleStateDetailModule
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface APISchemeCloudServiceMotorcade {
    //车队架构--------------------------------------------------------------------------

    /**
     * 获取车队列表集合
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/motorcade/queryMotorcadeListByUser")
    suspend fun getMotorcadeList(
    ): RepositoryResult<List<MotorcadeInfoDto>>

    /**
     * 创建车队-车辆列表
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/motorcade/queryMyEnginesToCreateMotorcade")
    suspend fun getCreateMotorcade(
        @Query("powerType") powerType: Int
    ): RepositoryResult<List<CreateMotorcade>>

    /**
     * 创建车队
     */
    @POST("WOAT-MIMENEX/cloud/v1/oil/motorcade/createMotorcade")
    suspend fun createMotorcade(
        @Body body: RequestBody
    ): RepositoryResult<Boolean>

    //车队架构--------------------------------------------------------------------------

    //车队首页--------------------------------------------------------------------------

    /**
     * 获取车队信息
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeHomePage")
    suspend fun getMotorcadeHomePageInfo(
        @Query("motorcadeId") motorcadeId: Long
    ): RepositoryResult<MotorcadeHomePageInfo>

    //车队首页--------------------------------------------------------------------------
    //车辆体检--------------------------------------------------------------------------

    /**
     * 获取整个车队的健康度详情
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeCheckDetail")
    suspend fun getMotorcadeHealthyDetail(
        @Query("motorcadeId") motorcadeId: Long
    ): RepositoryResult<List<MotorcadeHealthy>>

    /**
     * 获取车队在用车辆驾驶评分详情
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeDriveScoreDetail")
    suspend fun getMotorcadeDriveScoreDetail(
        @Query("motorcadeId") motorcadeId: Long
    ): RepositoryResult<MotorcadeDriveScoreDetailInfo>

    /**
     * 获取车队故障详情
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeFaultDetail")
    suspend fun getMotorcadeFaultDetail(
        @Query("motorcadeId") motorcadeId: Long
    ): RepositoryResult<List<MotorcadeFaultDetail>>

    /**
     * 车队出勤数据明细
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeAttendanceDetail")
    suspend fun getMotorcadeAttendanceStatistics(
        @Query("motorcadeId") motorcadeId: Long,
        @Query("name") name: String?,
        @Query("timeBegin") timeBegin: String?,
        @Query("timeEnd") timeEnd: String?
    ): RepositoryResult<MotorcadeMapDataDTOList>

    /**
     * 车队油耗数据
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeOilConsumptionDetail")
    suspend fun getMotorcadeOilConsumptionDetail(
        @Query("motorcadeId") motorcadeId: Long
    ): RepositoryResult<MotorcadeOilConsumptionDetailInfo>


    //车队-车辆状态信息
    /**
     * 车辆状态
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeStateDetail")
    suspend fun getMotorcadeVehicleState(
        @Query("motorcadeId") motorcadeId: Long
    ): RepositoryResult<SingleVehicleInfoDtoListModule>

    /**
     * 车辆状态故障信息
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeFault")
    suspend fun getMotorcadeVehicleStateFault(
        @Query("engineCode") engineCode: String?
    ): RepositoryResult<SingleVehicleStateDetailModule>

}
