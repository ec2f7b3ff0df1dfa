/*
 * Wraps each fleet-related call on the injected API in BaseRepository's dealWith block and returns
 * the outcome as a Flow of LiveDataWrapper. Each method makes one API call, inspects the
 * response's code and data, and turns it into a result through toResult or a hand-built
 * RepositoryResult. Single-object endpoints take the success branch when the code matches
 * SUCCESS_CODE or data is present. List endpoints check the code alone and otherwise fall back to
 * an empty list with code 1002 and a message.
 */
package com.mimenex.cloudService.respository

import com.blankj.utilcode.util.StringUtils
import com.mimenex.base.arch.base.BaseRepository
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.cloudService.model.response.CreateMotorcade
import com.mimenex.cloudService.model.response.CreateMotorcadeModule
import com.mimenex.cloudService.model.response.MotorcadeDriveScoreDetailInfo
import com.mimenex.cloudService.model.response.MotorcadeFaultDetail
import com.mimenex.cloudService.model.response.MotorcadeHealthy
import com.mimenex.cloudService.model.response.MotorcadeHomePageInfo
import com.mimenex.cloudService.model.response.MotorcadeInfoDto
import com.mimenex.cloudService.model.response.MotorcadeMapDataDTOList
import com.mimenex.cloudService.model.response.MotorcadeOilConsumptionDetailInfo
import com.mimenex.cloudService.model.response.SingleVehicleInfoDtoListModule
import com.mimenex.cloudService.model.response.SingleVehicleStateDetailModule
import com.mimenex.cloudService.respository.api.APISchemeCloudServiceMotorcade
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The API interface is the only constructor dependency, so every request in this class goes
 * through it.
 */
@Singleton
class RepositoryCloudServiceMotorcade @Inject constructor(private val api: APISchemeCloudServiceMotorcade) :
    BaseRepository() {

    private val TAG = "#CloudService-RepositoryCloudServiceMotorcade"

    //车队驾驶得分以及总体占比
    suspend fun getMotorcadeDriveScoreDetail(motorcadeId: Long): Flow<LiveDataWrapper<MotorcadeDriveScoreDetailInfo>> =
        dealWith {
            val result = api.getMotorcadeDriveScoreDetail(motorcadeId)
            // The test is an OR: a response with any code still takes the first branch when data
            // is non-null. A SUCCESS_CODE response takes it too, and that branch then unwraps data
            // with !!.
            if (result.code == SUCCESS_CODE || result.data != null) {
                toResult(result.data!!)
            } else {
                // On failure, observers get a default-constructed MotorcadeDriveScoreDetailInfo
                // plus code 1002 and the server message, so the payload itself is never null.
                toResult(MotorcadeDriveScoreDetailInfo(), 1002, result.msg)
            }
        }

    //车队油耗以及总体占比
    suspend fun getMotorcadeOilConsumptionDetail(motorcadeId: Long): Flow<LiveDataWrapper<MotorcadeOilConsumptionDetailInfo>> =
        dealWith {
            val result = api.getMotorcadeOilConsumptionDetail(motorcadeId)
            if (result.code == SUCCESS_CODE || result.data != null) {
                toResult(result.data!!)
            } else {
                toResult(MotorcadeOilConsumptionDetailInfo(), 1002, result.msg)
            }
        }

    //车辆健康度
    suspend fun getMotorcadeHealthyDetail(motorcadeId: Long): Flow<LiveDataWrapper<List<MotorcadeHealthy>>> =
        dealWith {
            val result = api.getMotorcadeHealthyDetail(motorcadeId)
            // This empty list is the payload returned only on the failure branch below.
            val list = listOf<MotorcadeHealthy>()
            // Unlike the single-object methods, this checks the code alone, so a non-success
            // response goes to the failure branch even when it carries data.
            if (result.code == SUCCESS_CODE) {
                toResult(result.data!!)
            } else {
                // isTrimEmpty is true for null, empty or whitespace-only text. Any of those is
                // replaced by the fixed "查询失败" message, so the error always carries some text.
                toResult(list, 1002, if (StringUtils.isTrimEmpty(result.msg)) "查询失败" else result.msg)
            }
        }

    //故障车辆以及相关台次数
    suspend fun getMotorcadeFaultDetail(motorcadeId: Long): Flow<LiveDataWrapper<List<MotorcadeFaultDetail>>> =
        dealWith {
            val result = api.getMotorcadeFaultDetail(motorcadeId)
            val list = listOf<MotorcadeFaultDetail>()
            if (result.code == SUCCESS_CODE) {
                toResult(result.data!!)
            } else {
                // Same fallback as the health list: empty list, code 1002, and the server message
                // or the fixed text.
                toResult(list, 1002, if (StringUtils.isTrimEmpty(result.msg)) "查询失败" else result.msg)
            }
        }

    //首页车队信息
    suspend fun getMotorcadeHomePageInfo(motorcadeId: Long): Flow<LiveDataWrapper<MotorcadeHomePageInfo>> =
        dealWith {
            val result = api.getMotorcadeHomePageInfo(motorcadeId)
            if (result.code == SUCCESS_CODE || result.data != null) {
                toResult(result.data!!)
            } else {
                // Failure returns an empty MotorcadeHomePageInfo together with code 1002 and the
                // raw server message, which is not replaced when blank.
                toResult(MotorcadeHomePageInfo(), 1002, result.msg)
            }
        }

    //获取车队列表
    suspend fun getMotorcadeList(): Flow<LiveDataWrapper<List<MotorcadeInfoDto>>> =
        dealWith {
            val result = api.getMotorcadeList()
            val list = listOf<MotorcadeInfoDto>()
            if (result.code == SUCCESS_CODE) {
                toResult(result.data!!)
            } else {
                toResult(list, 1002, if (StringUtils.isTrimEmpty(result.msg)) "查询失败" else result.msg)
            }
        }

    //获取车队信息列表
    suspend fun getCreateMotorcade(powerType: Int): Flow<LiveDataWrapper<List<CreateMotorcade>>> =
        dealWith {
            // powerType is forwarded unchanged as the only request argument.
            val result = api.getCreateMotorcade(powerType)
            val list = listOf<CreateMotorcade>()
            if (result.code == SUCCESS_CODE) {
                toResult(result.data!!)
            } else {
                toResult(list, 1002, if (StringUtils.isTrimEmpty(result.msg)) "查询失败" else result.msg)
            }
        }

    //获取车队考勤统计列表
    suspend fun getMotorcadeAttendanceStatistics(motorcadeId: Long,
                                                 name: String?,
                                                 timeBegin: String?,
                                                 timeEnd: String?): Flow<LiveDataWrapper<MotorcadeMapDataDTOList>> =
        dealWith {
            // The nullable name and time-range filters are passed through as given. No defaults or
            // validation are applied here.
            val result = api.getMotorcadeAttendanceStatistics(motorcadeId,
                name,
                timeBegin,
                timeEnd)
            if (result.code == SUCCESS_CODE || result.data != null) {
                toResult(result.data!!)
            } else {
                toResult(MotorcadeMapDataDTOList(), 1002, result.msg)
            }
        }

    //创建车队
    suspend fun createMotorcade(params: CreateMotorcadeModule): Flow<LiveDataWrapper<Boolean>> =
        dealWith {
            // The module is serialized into a JSON request body before the create call is made.
            val body = toJsonBody(params)
            val result = api.createMotorcade(body)
            if (result.code == SUCCESS_CODE) {
                // The payload here is only a flag, so the result is built by hand rather than
                // through toResult. Success sets data to true and leaves the code at the
                // constructor's default.
                val b = RepositoryResult<Boolean>()
                b.data = true
                b
            } else {
                // Failure keeps the server's own code and message, not the fixed 1002 used by the
                // query methods, and marks data false.
                val b = RepositoryResult<Boolean>(result.code, result.msg)
                b.data = false
                b
            }
        }

    //车队车辆状态
    suspend fun getMotorcadeVehicleFault(engineCode: String?): Flow<LiveDataWrapper<SingleVehicleStateDetailModule>> =
        dealWith {
            // This query is keyed by a nullable engineCode rather than a motorcadeId.
            val result = api.getMotorcadeVehicleStateFault(engineCode)
            if (result.code == SUCCESS_CODE || result.data != null) {
                toResult(result.data!!)
            } else {
                // Failure here passes no code or message, only an empty module, so it goes through
                // the same single-argument toResult call as the success branch.
                toResult(SingleVehicleStateDetailModule())
            }
        }

    //车队车辆状态
    suspend fun getMotorcadeVehicleState(motorcadeId: Long): Flow<LiveDataWrapper<SingleVehicleInfoDtoListModule>> =
        dealWith {
            val result = api.getMotorcadeVehicleState(motorcadeId)
            if (result.code == SUCCESS_CODE || result.data != null) {
                toResult(result.data!!)
            } else {
                // As with the fault query, failure yields an empty SingleVehicleInfoDtoListModule
                // with no error code or message attached.
                toResult(SingleVehicleInfoDtoListModule())
            }
        }
}
