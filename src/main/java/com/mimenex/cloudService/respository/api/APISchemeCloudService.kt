/*
 * Declares the Retrofit endpoints the cloud-service screens call for one vehicle: real-time data,
 * analysis charts and details, tracks, check reports, fuel level records, monthly data, fuel
 * consumption rank, driving advice, OTA messages and maintenance. Each suspend method becomes one
 * HTTP request when called from a coroutine, and the response body is turned into the declared
 * return type, which is RepositoryResult for every method except getVehicleData. Reads send
 * engineCode and other filters as query parameters, while writes and chart queries post a
 * RequestBody the caller has already built. The oil, gas and machinery versions of the same screen
 * share result types, so only the path differs between them.
 */
package com.mimenex.cloudService.respository.api

import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.model.response.DriveProposalInfo
import com.mimenex.cloudService.model.response.FuelLiquidLevelInfo
import com.mimenex.cloudService.model.response.MachineryRealData
import com.mimenex.cloudService.model.response.MaintenanceMsg
import com.mimenex.cloudService.model.response.MaintenancePlan
import com.mimenex.cloudService.model.response.MaintenanceRecord
import com.mimenex.cloudService.model.response.MaintenanceRecordEld
import com.mimenex.cloudService.model.response.MonthlyDataInfo
import com.mimenex.cloudService.model.response.OilConsumeRankHistory
import com.mimenex.cloudService.model.response.OilConsumeRankInfo
import com.mimenex.cloudService.model.response.OtaMessageInfo
import com.mimenex.cloudService.model.response.QueryResponse
import com.mimenex.cloudService.model.response.UserBindingList
import com.mimenex.cloudService.model.response.VehicleAnalysisColumnarInfo
import com.mimenex.cloudService.model.response.VehicleAnalysisDetailInfo
import com.mimenex.cloudService.model.response.VehicleBaseInfo
import com.mimenex.cloudService.model.response.VehicleInspectionReport
import com.mimenex.cloudService.model.response.VehicleTrackInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Holds no state; Retrofit builds the implementation, and no method depends on another having been
 * called first. The paths have no leading slash, so each is resolved relative to the base URL of
 * the Retrofit instance that creates this interface.
 */
interface APISchemeCloudService {

    /**
     * This is the only call here outside the WOAT-MIMENEX path, and the only one returning
     * QueryResponse instead of RepositoryResult, so its result is unwrapped differently. It alone
     * sends an Access-Token header, and a caller that omits accessToken sends the default string
     * exactly as written. The same declaration also exists in APISchemeCloudServiceBattery.
     */
    @GET("capp-vehicle/capp/v1/vehicleMachineryData/realtimeInfo")
    suspend fun getVehicleData(
        @Query("engineCode") engineCode: String,
        @Header("Access-Token") accessToken: String = "YOUR_ACCESS_TOKEN"
    ): QueryResponse<MachineryRealData>

    /**
     * Fetches the same MachineryRealData model as getVehicleData, but on the machinery cloud path,
     * wrapped in RepositoryResult and with no Access-Token header. Callers switching between the
     * two must therefore change both how they unwrap the result and which service prefix they hit.
     */
    @GET("WOAT-MIMENEX/cloud/v1/machinery/realtimeInfo")
    suspend fun getRealtimeInfo(
        @Query("engineCode") engineCode: String,
    ): RepositoryResult<MachineryRealData>

    /**
     * 获取车辆基本信息
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/vehicleAnalysis/vehicleInfo")
    suspend fun getVehicleInfo(
        @Query("engineCode") engineCode: String,
    ): RepositoryResult<VehicleBaseInfo>

    /**
     * 获取车辆明细数据
     */
    @POST("WOAT-MIMENEX/cloud/v1/oil/vehicleAnalysis/vehicleDetail")
    suspend fun getVehicleDetail(
        @Body body: RequestBody
    ): RepositoryResult<List<VehicleAnalysisDetailInfo>>

    /**
     * 获取车辆柱状图数据
     */
    @POST("WOAT-MIMENEX/cloud/v1/oil/vehicleAnalysis/vehicleColumnar")
    suspend fun getVehicleColumnar(
        @Body body: RequestBody
    ): RepositoryResult<VehicleAnalysisColumnarInfo>

    /**
     * 运动轨迹
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/vehicleData/vehicleTrack")
    suspend fun getVehicleTrack(
        @Query("engineCode") engineCode: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String
    ): RepositoryResult<List<VehicleTrackInfo>>

    /**
     * 云服务 - 车辆体检
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/vehicleCheck/vehicleCheckReport")
    suspend fun getVehicleCheckReport(
        @Query("engineCode") engineCode: String
    ): RepositoryResult<VehicleInspectionReport>

    /**
     * 云服务 - 车辆体检
     */
    @GET("WOAT-MIMENEX/cloud/v1/machinery/vehicleCheckReport")
    suspend fun getMachineryCheckReport(
        @Query("engineCode") engineCode: String
    ): RepositoryResult<VehicleInspectionReport>

    /**
     * 按月获取燃油液位变化
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/fuelLiquidLevel/queryMonthLevel")
    suspend fun getFuelLiquidLevelByMonth(
        @Query("engineCode") engineCode: String,
        @Query("yearMonth") yearMonth: String
    ): RepositoryResult<FuelLiquidLevelInfo>

    /**
     * 用户将添加的燃油液位相关信息记录到云端
     */
    @POST("WOAT-MIMENEX/cloud/v1/oil/fuelLiquidLevel/userInsert")
    suspend fun addFuelRecord(
        @Body body: RequestBody
    ): RepositoryResult<Boolean>

    /**
     * 用户将添加的燃油液位相关信息记录更新到云端
     */
    @POST("WOAT-MIMENEX/cloud/v1/oil/fuelLiquidLevel/userUpdate")
    suspend fun updateFuelRecord(
        @Body body: RequestBody
    ): RepositoryResult<Boolean>

    /**
     * 用户从云端删除已输入的燃油相关信息
     */
    @POST("WOAT-MIMENEX/cloud/v1/oil/fuelLiquidLevel/userDelete")
    suspend fun deleteFuelRecord(
        @Body body: RequestBody
    ): RepositoryResult<Boolean>

    /**
     * 获取月度相关数据
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/monthData/queryMonthData")
    suspend fun getMonthData(
        @Query("engineCode") engineCode: String,
        @Query("yearMonth") yearMonth: String
    ): RepositoryResult<MonthlyDataInfo>

    /**
     * 获取车辆油耗排名信息
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/OilConsumeRank/queryOilConsumeRank")
    suspend fun getOilConsumeRank(
        @Query("engineCode") engineCode: String,
        @Query("dayNumber") dayNumber: String
    ): RepositoryResult<OilConsumeRankInfo>

    /**
     * 获取车辆油耗排名历史数据
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/OilConsumeRank/queryOilConsumeRankHistory")
    suspend fun getOilConsumeRankHistory(
        @Query("engineCode") engineCode: String,
        @Query("dayNumber") dayNumber: String
    ): RepositoryResult<OilConsumeRankHistory>

    /**
     * 获取用车建议
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/driveProposal/driveProposal")
    suspend fun getDriveProposal(
        @Query("engineCode") engineCode: String,
        @Query("dayNumber") dayNumber: Int
    ): RepositoryResult<DriveProposalInfo>

    //获取所有绑定的 Eld设备
    @GET("WOAT-MIMENEX/cloud/v1/common/bindList")
    suspend fun getBindList(
    ): RepositoryResult<UserBindingList>

    //云服务首页显示
    @GET("WOAT-MIMENEX/cloud/v1/common/homePageFunction")
    suspend fun getCloudServeHomePage(
        @Query("engineCode") engineCode: String
    ): RepositoryResult<CloudServiceHomeData>

    /**
     * OTA消息
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/ota/getMsgDetailById")
    suspend fun getMsgDetailById(
        @Query("engineCode") engineCode: String
    ): RepositoryResult<OtaMessageInfo>

    /**
     * ota刷写
     */
    @POST("WOAT-MIMENEX/cloud/v1/oil/ota/brushOtaManager")
    suspend fun brushOtaManager(
        @Body body: RequestBody
    ): RepositoryResult<Boolean>

    /**
     * 获取车辆保养
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/maintenance/new/getRecords")
    suspend fun getMaintenanceRecords(
        @Query("engineCode") engineCode: String
    ): RepositoryResult<List<MaintenanceRecord>>


    /**
     * Maintenance read on the path without the new segment, returning MaintenanceRecordEld items
     * instead of MaintenanceRecord. Its write twin addMaintenanceRecordsForEld returns Boolean,
     * while addMaintenanceRecords on the new path returns Int, so the two flows cannot share
     * result handling. getGasMaintenanceRecords returns the same MaintenanceRecordEld list, so one
     * parser serves both the Eld and gas lists.
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/maintenance/getRecords")
    suspend fun getMaintenanceRecordsForEld(
        @Query("engineCode") engineCode: String
    ): RepositoryResult<List<MaintenanceRecordEld>>

    /**
     * 批量添加车辆保养记录
     */
    @POST("WOAT-MIMENEX/cloud/v1/oil/maintenance/addRecords")
    suspend fun addMaintenanceRecordsForEld(
        @Body body: RequestBody
    ): RepositoryResult<Boolean>

    /**
     * 批量添加车辆保养记录
     */
    @POST("WOAT-MIMENEX/cloud/v1/oil/maintenance/new/addRecords")
    suspend fun addMaintenanceRecords(
        @Body body: RequestBody
    ): RepositoryResult<Int>

    /**
     * 获取燃气保养记录
     */
    @GET("WOAT-MIMENEX/cloud/v1/gas/maintenance/getRecords")
    suspend fun getGasMaintenanceRecords(
        @Query("engineCode") engineCode: String
    ): RepositoryResult<List<MaintenanceRecordEld>>

    /**
     * 批量添加车辆保养记录
     */
    @POST("WOAT-MIMENEX/cloud/v1/gas/maintenance/addRecords")
    suspend fun addGasMaintenanceRecords(
        @Body body: RequestBody
    ): RepositoryResult<Boolean>

    /**
     * 获取车辆保养计划
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/maintenance/new/getMaintenancePlan")
    suspend fun getMaintenancePlan(
        @Query("engineCode") engineCode: String
    ): RepositoryResult<List<MaintenancePlan>>

    /**
     * 获取车辆保养内容
     */
    @GET("WOAT-MIMENEX/cloud/v1/oil/maintenance/new/getMaintenanceContent")
    suspend fun getMaintenanceContent(
    ): RepositoryResult<List<MaintenanceMsg>>

/***********************************************************************************************************/

    //天然气车辆
    @POST("WOAT-MIMENEX/cloud/v1/gas/vehicleColumnar")
    suspend fun getGasVehicleColumnar(
        @Body body: RequestBody
    ): RepositoryResult<VehicleAnalysisColumnarInfo>

    //天然气明细数据
    @POST("WOAT-MIMENEX/cloud/v1/gas/vehicleDetail")
    suspend fun getGasVehicleDetail(
        @Body body: RequestBody
    ): RepositoryResult<List<VehicleAnalysisDetailInfo>>

    /**
     * Gas counterpart of getVehicleInfo: same engineCode query and VehicleBaseInfo result. The
     * path sits directly under gas rather than under oil/vehicleAnalysis, so a screen switches
     * power type only by choosing which method to call.
     */
    @GET("WOAT-MIMENEX/cloud/v1/gas/vehicleInfo")
    suspend fun getGasVehicleInfo(
        @Query("engineCode") engineCode: String,
    ): RepositoryResult<VehicleBaseInfo>

    /**
     * Gas counterpart of getDriveProposal, taking dayNumber as an Int as that method does. The oil
     * rank queries take dayNumber as a String, but both forms reach the URL as the same text: 7 or
     * "7" becomes dayNumber=7.
     */
    @GET("WOAT-MIMENEX/cloud/v1/gas/proposal")
    suspend fun getGasDriveProposal(
        @Query("engineCode") engineCode: String,
        @Query("dayNumber") dayNumber: Int
    ): RepositoryResult<DriveProposalInfo>

    /**
     * Machinery counterpart of getVehicleInfo and getGasVehicleInfo, returning the same
     * VehicleBaseInfo. Together with the columnar and detail calls below, it completes the info,
     * columnar and detail trio for machinery, with the same types as the oil and gas trios.
     */
    @GET("WOAT-MIMENEX/cloud/v1/machinery/vehicleInfo")
    suspend fun getMachineryInfo(
        @Query("engineCode") engineCode: String,
    ): RepositoryResult<VehicleBaseInfo>

    /**
     * Posts the caller-built chart query and returns VehicleAnalysisColumnarInfo, the same type as
     * getVehicleColumnar and getGasVehicleColumnar. Retrofit sends a RequestBody exactly as given,
     * so its fields and content type come entirely from the caller.
     */
    @POST("WOAT-MIMENEX/cloud/v1/machinery/vehicleColumnar")
    suspend fun getMachineryColumnar(
        @Body body: RequestBody
    ): RepositoryResult<VehicleAnalysisColumnarInfo>

    /**
     * Returns a List of VehicleAnalysisDetailInfo inside RepositoryResult, like its oil and gas
     * twins, so callers check the wrapper before reading the list.
     */
    @POST("WOAT-MIMENEX/cloud/v1/machinery/vehicleDetail")
    suspend fun getMachineryDetail(
        @Body body: RequestBody
    ): RepositoryResult<List<VehicleAnalysisDetailInfo>>

    /**
     * 按月获取燃油液位变化
     */
    @GET("WOAT-MIMENEX/cloud/v1/machinery/queryMonthLevel")
    suspend fun getMachineryFuelLiquidLevelByMonth(
        @Query("engineCode") engineCode: String,
        @Query("yearMonth") yearMonth: String
    ): RepositoryResult<FuelLiquidLevelInfo>


    /**
     * Machinery versions of the fuel record insert, update and delete, mirroring addFuelRecord,
     * updateFuelRecord and deleteFuelRecord on the oil path. Each one posts a caller-built body
     * and receives a Boolean.
     */
    @POST("WOAT-MIMENEX/cloud/v1/machinery/insertFuelLiquidLevel")
    suspend fun addMachineryFuelRecord(
        @Body body: RequestBody
    ): RepositoryResult<Boolean>

    /**
     * Has no query or path parameter, so which record gets changed depends only on the contents of
     * the body the caller builds.
     */
    @POST("WOAT-MIMENEX/cloud/v1/machinery/updateFuelLiquidLevel")
    suspend fun updateMachineryFuelRecord(
        @Body body: RequestBody
    ): RepositoryResult<Boolean>

    /**
     * Like the update, it carries no engineCode query, so the record to remove is identified
     * solely by the posted body.
     */
    @POST("WOAT-MIMENEX/cloud/v1/machinery/deleteFuelLiquidLevel")
    suspend fun deleteMachineryFuelRecord(
        @Body body: RequestBody
    ): RepositoryResult<Boolean>
}
