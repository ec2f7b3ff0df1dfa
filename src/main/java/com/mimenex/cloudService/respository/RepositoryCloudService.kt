/*
 * Wraps each cloud-service endpoint of the injected api in a suspend method that turns the
 * server's reply into a RepositoryResult and hands it to dealWith, which yields the
 * Flow<LiveDataWrapper<T>> that callers collect. Single-object reads return a default-constructed
 * object with code 1002 and the server message when the reply fails and carries no data. List
 * reads fall back to an empty list. Writes report true or false along with the server's own code
 * and message. The getGas* and getMachinery* methods repeat the vehicle methods against their own
 * endpoints, reusing the same parameter and result types. The class holds only the api and a
 * constant tag, so its methods share no changing state and need no call order.
 */
package com.mimenex.cloudService.respository

import com.mimenex.base.arch.base.BaseRepository
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.cloudService.model.param.EldMaintenanceRecord
import com.mimenex.cloudService.model.param.FuelRecord
import com.mimenex.cloudService.model.param.FuelRecordOfUpdate
import com.mimenex.cloudService.model.param.NewMaintenanceRecord
import com.mimenex.cloudService.model.param.VehicleColumnar
import com.mimenex.cloudService.model.param.VehicleDetail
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
import com.mimenex.cloudService.model.response.UserBindingList
import com.mimenex.cloudService.model.response.VehicleAnalysisColumnarInfo
import com.mimenex.cloudService.model.response.VehicleAnalysisDetailInfo
import com.mimenex.cloudService.model.response.VehicleBaseInfo
import com.mimenex.cloudService.model.response.VehicleInspectionReport
import com.mimenex.cloudService.model.response.VehicleTrackInfo
import com.mimenex.cloudService.respository.api.APISchemeCloudService

import kotlinx.coroutines.flow.Flow

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared through the injector's singleton scope. Its only dependency is the api
 * interface, so a test can supply its own APISchemeCloudService.
 */
@Singleton
class RepositoryCloudService @Inject constructor(
    private val api: APISchemeCloudService
) : BaseRepository() {
    private val TAG = "#CloudService-RepositoryCloudService"

    /**
     * Reads realtime data for one engineCode through the same guard used by the other
     * single-object reads. Once the fallback branch is passed, the server reply's data is asserted
     * non-null.
     */
    suspend fun getVehicleDataFromNetwork(
        engineCode: String,
    ): Flow<LiveDataWrapper<MachineryRealData>> {
        return dealWith {
            // The usual status guard runs before data is asserted, as in getRealtimeInfo, which
            // returns the same type.
            val apiResult = api.getVehicleData(engineCode)
            // The fallback runs only when both conditions hold. A reply with a non-success code
            // but some data goes on to the one-argument toResult below, and so does a success code
            // with null data.
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                // The code is the fixed 1002, not apiResult.code. The payload is a fresh
                // MachineryRealData(), so observers get a non-null object, and the server's msg is
                // passed through unchanged.
                return@dealWith toResult(MachineryRealData(), 1002, apiResult.msg)
            }
            // This line is reached either with data present or with a success code and null data.
            // In the second case, !! throws NullPointerException inside the dealWith block.
            toResult(apiResult.data!!)
        }
    }

    /******************************************************************
     *                   云服务接口
     * *****************************************************************/
    suspend fun getBindList(): Flow<LiveDataWrapper<UserBindingList>> {
        // Takes no parameters and uses the same guard as getVehicleDataFromNetwork. An empty
        // UserBindingList() with 1002 is produced only when the code fails and no data came back.
        return dealWith {
            val apiResult = api.getBindList()
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(UserBindingList(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun getCloudServeHomePage(engineCode: String): Flow<LiveDataWrapper<CloudServiceHomeData>> {
        return dealWith {
            // Loads the home page data for one engineCode. On a failed reply with no data,
            // CloudServiceHomeData() is the default object sent to observers with 1002.
            val apiResult = api.getCloudServeHomePage(engineCode)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(CloudServiceHomeData(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun getOilConsumeRank(
        engineCode: String,
        dayNumber: String
    ): Flow<LiveDataWrapper<OilConsumeRankInfo>> {
        return dealWith {
            // dayNumber is passed as a String here, whereas getDriveProposal takes an Int. The
            // form each call needs is fixed by the api signatures.
            val apiResult = api.getOilConsumeRank(engineCode, dayNumber)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(OilConsumeRankInfo(), 1002, apiResult.msg)
            }
            // Unlike most object reads here, null data after the guard becomes an empty
            // OilConsumeRankInfo() rather than throwing. So a success code with no body yields a
            // default object through the one-argument toResult.
            toResult(apiResult.data ?: OilConsumeRankInfo())
        }
    }

    suspend fun getOilConsumeRankHistory(
        engineCode: String,
        dayNumber: String,
    ): Flow<LiveDataWrapper<OilConsumeRankHistory>> {
        return dealWith {
            // Takes the same parameters as getOilConsumeRank but asserts data with !!. A success
            // reply with null data therefore throws here instead of yielding a default object.
            val apiResult = api.getOilConsumeRankHistory(engineCode, dayNumber)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(OilConsumeRankHistory(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun getVehicleInfo(engineCode: String): Flow<LiveDataWrapper<VehicleBaseInfo>> {
        return dealWith {
            // The gas and machinery info reads return this same VehicleBaseInfo type from their
            // own endpoints, so a change to that type affects all three methods.
            val apiResult = api.getVehicleInfo(engineCode)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(VehicleBaseInfo(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun getVehicleColumnar(
        engineCode: String,
        createTimeBegin: String,
        createTimeEnd: String,
        name: String,
    ): Flow<LiveDataWrapper<VehicleAnalysisColumnarInfo>> {
        return dealWith {
            // Arguments are positional, in the order begin, end, engineCode, name, which differs
            // from this method's own parameter order. All four are Strings, so reordering
            // VehicleColumnar's constructor would swap the values without any compile error.
            val vehicleColumnar = VehicleColumnar(
                createTimeBegin,
                createTimeEnd,
                engineCode,
                name
            )
            // toJsonBody turns the parameter object into the request body. The same construction
            // appears in getGasVehicleColumnar and getMachineryColumnar, which must be kept in
            // step.
            val apiResult = api.getVehicleColumnar(vehicleColumnar.toJsonBody())
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(VehicleAnalysisColumnarInfo(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun getVehicleDetail(
        engineCode: String,
        createTimeBegin: String,
        createTimeEnd: String,
    ): Flow<LiveDataWrapper<List<VehicleAnalysisDetailInfo>>> {
        return dealWith {
            // VehicleDetail takes begin, end and engineCode positionally, and all three are
            // Strings, so their order matters in the same way as for VehicleColumnar.
            val vehicleDetail = VehicleDetail(
                createTimeBegin,
                createTimeEnd,
                engineCode
            )
            // This stays empty and serves only as the failure payload returned at the end of the
            // block.
            val finalData = listOf<VehicleAnalysisDetailInfo>()
            val apiResult = api.getVehicleDetail(vehicleDetail.toJsonBody())
            // Detail lists test for success alone rather than using the combined guard. A success
            // reply with null data returns an empty list. Any other code returns the empty list
            // with 1002 and the server msg, whatever data the reply carried.
            if (apiResult.code == SUCCESS_CODE) {
                return@dealWith toResult(apiResult.data ?: listOf())
            }
            return@dealWith toResult(finalData, 1002, apiResult.msg)
        }
    }

    suspend fun getVehicleCheckReport(engineCode: String): Flow<LiveDataWrapper<VehicleInspectionReport>> {
        return dealWith {
            // Follows the object-read guard. VehicleInspectionReport() is the default that
            // observers receive when the call fails with no data.
            val apiResult = api.getVehicleCheckReport(engineCode)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(VehicleInspectionReport(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun getFuelLiquidLevelByMonth(
        engineCode: String,
        yearMonth: String
    ): Flow<LiveDataWrapper<FuelLiquidLevelInfo>> {
        return dealWith {
            // engineCode and yearMonth reach the api unchanged. No format check is made here, so
            // callers must already pass the form the endpoint accepts.
            val apiResult = api.getFuelLiquidLevelByMonth(engineCode, yearMonth)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(FuelLiquidLevelInfo(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun addFuelRecord(params: FuelRecord): Flow<LiveDataWrapper<Boolean>> {
        return dealWith {
            val apiResult = api.addFuelRecord(params.toJsonBody())
            // Writes treat any non-success code as failure, whatever data came back. They keep the
            // server's code and msg in the RepositoryResult, unlike the reads, which substitute
            // 1002.
            if (apiResult.code != SUCCESS_CODE) {
                val failed = RepositoryResult<Boolean>(apiResult.code, apiResult.msg)
                // data is set to false so that observers get a non-null Boolean alongside the
                // failure code and message.
                failed.data = false
                return@dealWith failed
            }
            // The no-argument RepositoryResult carries whatever default code its class defines;
            // only data is set here, to true.
            val success = RepositoryResult<Boolean>()
            success.data = true
            success
        }
    }

    suspend fun deleteFuelRecord(engineCode: String, recordId: String): Flow<LiveDataWrapper<Boolean>> {
        return dealWith {
            // The request body is built from a map, with the record id sent under the key
            // idString. deleteMachineryFuelRecord sends the same two keys, so a key change on the
            // server side affects both methods.
            val apiResult = api.deleteFuelRecord(mapOf("engineCode" to engineCode, "idString" to recordId).toJsonBody())
            if (apiResult.code != SUCCESS_CODE) {
                val failed = RepositoryResult<Boolean>(apiResult.code, apiResult.msg)
                failed.data = false
                return@dealWith failed
            }
            val success = RepositoryResult<Boolean>()
            success.data = true
            success
        }
    }

    suspend fun updateFuelRecord(params: FuelRecordOfUpdate): Flow<LiveDataWrapper<Boolean>> {
        return dealWith {
            // FuelRecordOfUpdate is serialized as a whole. The result follows the same true/false
            // pattern as addFuelRecord.
            val apiResult = api.updateFuelRecord(params.toJsonBody())
            if (apiResult.code != SUCCESS_CODE) {
                val failed = RepositoryResult<Boolean>(apiResult.code, apiResult.msg)
                failed.data = false
                return@dealWith failed
            }
            val success = RepositoryResult<Boolean>()
            success.data = true
            success
        }
    }

    suspend fun getMonthData(
        engineCode: String,
        yearMonth: String
    ): Flow<LiveDataWrapper<MonthlyDataInfo>> {
        return dealWith {
            // Monthly data for one engineCode, using the 1002 fallback with MonthlyDataInfo() and
            // asserting data once the guard passes.
            val apiResult = api.getMonthData(engineCode, yearMonth)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(MonthlyDataInfo(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun getDriveProposal(
        engineCode: String,
        dayNumber: Int
    ): Flow<LiveDataWrapper<DriveProposalInfo>> {
        return dealWith {
            // dayNumber is an Int here. Null data after the guard falls back to
            // DriveProposalInfo(), whereas getGasDriveProposal asserts the data with !!.
            val apiResult = api.getDriveProposal(engineCode, dayNumber)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(DriveProposalInfo(), 1002, apiResult.msg)
            }
            toResult(apiResult.data ?: DriveProposalInfo())
        }
    }

    suspend fun getMaintenanceContent(): Flow<LiveDataWrapper<List<MaintenanceMsg>>> {
        return dealWith {
            // Declared var so the success branch can replace it. On any non-success code it stays
            // an empty list.
            var finalData = listOf<MaintenanceMsg>()
            val apiResult = api.getMaintenanceContent()
            if (apiResult.code == SUCCESS_CODE) {
                finalData = apiResult.data ?: listOf()
            }
            // Always uses the one-argument toResult, so a failed call and an empty list reach the
            // caller in the same form. Neither the server code nor its msg is passed on.
            return@dealWith toResult(finalData)
        }
    }

    suspend fun addMaintenanceRecords(params: NewMaintenanceRecord): Flow<LiveDataWrapper<Int>> {
        return dealWith {
            // This add returns an Int instead of a Boolean. apiResult.data is copied as-is in both
            // branches, so the server's value reaches the caller even on failure.
            val apiResult = api.addMaintenanceRecords(params.toJsonBody())
            if (apiResult.code != SUCCESS_CODE) {
                val failed = RepositoryResult<Int>(apiResult.code, apiResult.msg)
                // On failure the server's code and msg travel with the data. The code in the
                // result is what separates this case from success.
                failed.data = apiResult.data
                return@dealWith failed
            }
            // The success result uses the no-argument constructor. If the server sent no value,
            // data is simply whatever apiResult.data held.
            val success = RepositoryResult<Int>()
            success.data = apiResult.data
            success
        }
    }

    suspend fun getMaintenancePlan(engineCode: String): Flow<LiveDataWrapper<List<MaintenancePlan>>> {
        return dealWith {
            var finalData = listOf<MaintenancePlan>()
            // Uses the same empty-list pattern as getMaintenanceContent, keyed by engineCode.
            // Errors arrive as an empty plan list with no code or message.
            val apiResult = api.getMaintenancePlan(engineCode)
            if (apiResult.code == SUCCESS_CODE) {
                finalData = apiResult.data ?: listOf()
            }
            return@dealWith toResult(finalData)
        }
    }

    suspend fun getMaintenanceRecords(engineCode: String): Flow<LiveDataWrapper<List<MaintenanceRecord>>> {
        return dealWith {
            var finalData = listOf<MaintenanceRecord>()
            // Any non-success reply, or a success reply with null data, yields an empty list
            // passed through the one-argument toResult.
            val apiResult = api.getMaintenanceRecords(engineCode)
            if (apiResult.code == SUCCESS_CODE) {
                finalData = apiResult.data ?: listOf()
            }
            return@dealWith toResult(finalData)
        }
    }

    //******************************add获取eld **********************************
    suspend fun addMaintenanceRecordsForEld(params: EldMaintenanceRecord): Flow<LiveDataWrapper<Boolean>> {
        return dealWith {
            // Serializes EldMaintenanceRecord. addGasMaintenanceRecords sends the same parameter
            // type to its own endpoint and reports true or false in the same way.
            val apiResult = api.addMaintenanceRecordsForEld(params.toJsonBody())
            if (apiResult.code != SUCCESS_CODE) {
                val failed = RepositoryResult<Boolean>(apiResult.code, apiResult.msg)
                failed.data = false
                return@dealWith failed
            }
            val success = RepositoryResult<Boolean>()
            success.data = true
            success
        }
    }

    suspend fun getMaintenanceRecordsForEld(engineCode: String): Flow<LiveDataWrapper<List<MaintenanceRecordEld>>> {
        return dealWith {
            var finalData = listOf<MaintenanceRecordEld>()
            // Yields MaintenanceRecordEld entries, the same type getGasMaintenanceRecords returns.
            // A failed call also yields an empty list.
            val apiResult = api.getMaintenanceRecordsForEld(engineCode)
            if (apiResult.code == SUCCESS_CODE) {
                finalData = apiResult.data ?: listOf()
            }
            return@dealWith toResult(finalData)
        }
    }
    //******************************end**********************************

    suspend fun getVehicleTrack(
        engineCode: String,
        startTime: String,
        endTime: String
    ): Flow<LiveDataWrapper<List<VehicleTrackInfo>>> {
        return dealWith {
            var finalData = listOf<VehicleTrackInfo>()
            // startTime and endTime are forwarded as given. An empty track list results from
            // either a failed call or a success reply with no data.
            val apiResult =
                api.getVehicleTrack(engineCode, startTime, endTime)
            if (apiResult.code == SUCCESS_CODE) {
                finalData = apiResult.data ?: listOf()
            }
            return@dealWith toResult(finalData)
        }
    }

    suspend fun getMsgDetailById(engineCode: String): Flow<LiveDataWrapper<OtaMessageInfo>> {
        return dealWith {
            // The single String argument is forwarded as-is to api.getMsgDetailById. The result
            // follows the 1002 fallback, using OtaMessageInfo() as the default.
            val apiResult = api.getMsgDetailById(engineCode)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(OtaMessageInfo(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun brushOtaManager(engineNumber: String, taskId: String): Flow<LiveDataWrapper<Boolean>> {
        return dealWith {
            // This body uses the key engineNumber, not the engineCode key used by the fuel
            // deletes, plus taskId. Success is true with the default RepositoryResult; failure is
            // false with the server's code and msg.
            val apiResult = api.brushOtaManager(mapOf("engineNumber" to engineNumber, "taskId" to taskId).toJsonBody())
            if (apiResult.code != SUCCESS_CODE) {
                val failed = RepositoryResult<Boolean>(apiResult.code, apiResult.msg)
                failed.data = false
                return@dealWith failed
            }
            val success = RepositoryResult<Boolean>()
            success.data = true
            success
        }
    }

    /******************************************************************
     *                   天然气 接口
     * *****************************************************************/
    suspend fun getGasVehicleInfo(engineCode: String): Flow<LiveDataWrapper<VehicleBaseInfo>> {
        return dealWith {
            // Same shape as getVehicleInfo, but the request goes to the gas endpoint and returns
            // the same VehicleBaseInfo type.
            val apiResult = api.getGasVehicleInfo(engineCode)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(VehicleBaseInfo(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun getGasVehicleColumnar(
        engineCode: String,
        createTimeBegin: String,
        createTimeEnd: String,
        name: String,
    ): Flow<LiveDataWrapper<VehicleAnalysisColumnarInfo>> {
        return dealWith {
            val vehicleColumnar = VehicleColumnar(
                createTimeBegin,
                createTimeEnd,
                engineCode,
                name
            )
            // Builds the same VehicleColumnar body as getVehicleColumnar, with the same positional
            // order, and sends it to the gas endpoint.
            val apiResult = api.getGasVehicleColumnar(vehicleColumnar.toJsonBody())
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(VehicleAnalysisColumnarInfo(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun getGasVehicleDetail(
        engineCode: String,
        createTimeBegin: String,
        createTimeEnd: String,
    ): Flow<LiveDataWrapper<List<VehicleAnalysisDetailInfo>>> {
        return dealWith {
            val vehicleDetail = VehicleDetail(
                createTimeBegin,
                createTimeEnd,
                engineCode
            )
            val finalData = listOf<VehicleAnalysisDetailInfo>()
            val apiResult = api.getGasVehicleDetail(vehicleDetail.toJsonBody())
            // Mirrors getVehicleDetail. Success yields the data or an empty list, and any other
            // code yields the empty finalData with 1002.
            if (apiResult.code == SUCCESS_CODE) {
                return@dealWith toResult(apiResult.data ?: listOf())
            }
            return@dealWith toResult(finalData, 1002, apiResult.msg)
        }
    }

    suspend fun getGasDriveProposal(
        engineCode: String,
        dayNumber: Int
    ): Flow<LiveDataWrapper<DriveProposalInfo>> {
        return dealWith {
            val apiResult = api.getGasDriveProposal(engineCode, dayNumber)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(DriveProposalInfo(), 1002, apiResult.msg)
            }
            // Unlike getDriveProposal, this asserts data with !!, so a success reply with null
            // data throws inside dealWith instead of producing DriveProposalInfo().
            toResult(apiResult.data!!)
        }
    }

    suspend fun addGasMaintenanceRecords(params: EldMaintenanceRecord): Flow<LiveDataWrapper<Boolean>> {
        return dealWith {
            // Takes the same EldMaintenanceRecord type as addMaintenanceRecordsForEld and reports
            // true or false with the server's code and msg.
            val apiResult = api.addGasMaintenanceRecords(params.toJsonBody())
            if (apiResult.code != SUCCESS_CODE) {
                val failed = RepositoryResult<Boolean>(apiResult.code, apiResult.msg)
                failed.data = false
                return@dealWith failed
            }
            val success = RepositoryResult<Boolean>()
            success.data = true
            success
        }
    }

    suspend fun getGasMaintenanceRecords(engineCode: String): Flow<LiveDataWrapper<List<MaintenanceRecordEld>>> {
        return dealWith {
            var finalData = listOf<MaintenanceRecordEld>()
            // A failed reply leaves the list empty, which cannot be told apart from a success
            // reply that has no records.
            val apiResult = api.getGasMaintenanceRecords(engineCode)
            if (apiResult.code == SUCCESS_CODE) {
                finalData = apiResult.data ?: listOf()
            }
            return@dealWith toResult(finalData)
        }
    }


    /******************************************************************
     *                   工程机械接口
     * *****************************************************************/
    suspend fun getMachineryInfo(engineCode: String): Flow<LiveDataWrapper<VehicleBaseInfo>> {
        return dealWith {
            // Uses the machinery endpoint but the shared VehicleBaseInfo type and the same 1002
            // fallback.
            val apiResult = api.getMachineryInfo(engineCode)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(VehicleBaseInfo(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun getMachineryColumnar(
        engineCode: String,
        createTimeBegin: String,
        createTimeEnd: String,
        name: String,
    ): Flow<LiveDataWrapper<VehicleAnalysisColumnarInfo>> {
        return dealWith {
            val vehicleColumnar = VehicleColumnar(
                createTimeBegin,
                createTimeEnd,
                engineCode,
                name
            )
            // Uses the same positional VehicleColumnar body as the vehicle and gas columnar reads,
            // sent to the machinery endpoint.
            val apiResult = api.getMachineryColumnar(vehicleColumnar.toJsonBody())
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(VehicleAnalysisColumnarInfo(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun getMachineryDetail(
        engineCode: String,
        createTimeBegin: String,
        createTimeEnd: String,
    ): Flow<LiveDataWrapper<List<VehicleAnalysisDetailInfo>>> {
        return dealWith {
            val vehicleDetail = VehicleDetail(
                createTimeBegin,
                createTimeEnd,
                engineCode
            )
            val finalData = listOf<VehicleAnalysisDetailInfo>()
            // Detail reads for machinery follow the success-only test: data or an empty list on
            // success, and the empty list with 1002 otherwise.
            val apiResult = api.getMachineryDetail(vehicleDetail.toJsonBody())
            if (apiResult.code == SUCCESS_CODE) {
                return@dealWith toResult(apiResult.data ?: listOf())
            }
            return@dealWith toResult(finalData, 1002, apiResult.msg)
        }
    }

    suspend fun getMachineryCheckReport(engineCode: String): Flow<LiveDataWrapper<VehicleInspectionReport>> {
        return dealWith {
            // Returns the shared VehicleInspectionReport type, with the same guard and !!
            // assertion as getVehicleCheckReport.
            val apiResult = api.getMachineryCheckReport(engineCode)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(VehicleInspectionReport(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun getMachineryFuelLiquidLevelByMonth(
        engineCode: String,
        yearMonth: String
    ): Flow<LiveDataWrapper<FuelLiquidLevelInfo>> {
        return dealWith {
            // Month and engineCode are forwarded unchanged, as in getFuelLiquidLevelByMonth, and
            // the result uses the FuelLiquidLevelInfo() fallback.
            val apiResult = api.getMachineryFuelLiquidLevelByMonth(engineCode, yearMonth)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(FuelLiquidLevelInfo(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }

    suspend fun addMachineryFuelRecord(params: FuelRecord): Flow<LiveDataWrapper<Boolean>> {
        return dealWith {
            // Reuses the FuelRecord parameter type of addFuelRecord, so any field change there
            // also changes what this machinery endpoint receives.
            val apiResult = api.addMachineryFuelRecord(params.toJsonBody())
            if (apiResult.code != SUCCESS_CODE) {
                val failed = RepositoryResult<Boolean>(apiResult.code, apiResult.msg)
                failed.data = false
                return@dealWith failed
            }
            val success = RepositoryResult<Boolean>()
            success.data = true
            success
        }
    }

    suspend fun deleteMachineryFuelRecord(engineCode: String, recordId: String): Flow<LiveDataWrapper<Boolean>> {
        return dealWith {
            // Sends the same engineCode and idString map keys as deleteFuelRecord, to the
            // machinery endpoint.
            val apiResult = api.deleteMachineryFuelRecord(mapOf("engineCode" to engineCode, "idString" to recordId).toJsonBody())
            if (apiResult.code != SUCCESS_CODE) {
                val failed = RepositoryResult<Boolean>(apiResult.code, apiResult.msg)
                failed.data = false
                return@dealWith failed
            }
            val success = RepositoryResult<Boolean>()
            success.data = true
            success
        }
    }

    suspend fun updateMachineryFuelRecord(params: FuelRecordOfUpdate): Flow<LiveDataWrapper<Boolean>> {
        return dealWith {
            // Takes the same FuelRecordOfUpdate type as updateFuelRecord and follows the same
            // true/false result pattern.
            val apiResult = api.updateMachineryFuelRecord(params.toJsonBody())
            if (apiResult.code != SUCCESS_CODE) {
                val failed = RepositoryResult<Boolean>(apiResult.code, apiResult.msg)
                failed.data = false
                return@dealWith failed
            }
            val success = RepositoryResult<Boolean>()
            success.data = true
            success
        }
    }

    /**
     * Same MachineryRealData type as getVehicleDataFromNetwork, and like it this method applies the
     * status guard before asserting data.
     */
    suspend fun getRealtimeInfo(engineCode: String): Flow<LiveDataWrapper<MachineryRealData>> {
        return dealWith {
            val apiResult = api.getRealtimeInfo(engineCode)
            if (apiResult.code != SUCCESS_CODE && apiResult.data == null) {
                return@dealWith toResult(MachineryRealData(), 1002, apiResult.msg)
            }
            toResult(apiResult.data!!)
        }
    }
}
