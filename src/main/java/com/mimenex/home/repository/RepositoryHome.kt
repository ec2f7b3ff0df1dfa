/*
 * Wraps the home module's remote API calls in suspend functions that each return a Flow of
 * LiveDataWrapper, built by the inherited dealWith. Most methods call one APISchemeHome endpoint
 * inside a dealWith block and compare the response code with SUCCESS_CODE. They return a
 * RepositoryResult whose data is either the response body or a typed default (an empty list, an
 * empty model object, false, an empty string or Unit), while the server code and message travel
 * with it. Some methods instead build a request with a top-level helper, give it this repository,
 * and pass it straight to dealWith. The singleton holds only the injected api, reads
 * ActiveEngineManager for the station queries, and uses RxObjectStorage for the upload.
 */
package com.mimenex.home.repository

import com.blankj.utilcode.util.GsonUtils
import com.mimenex.base.arch.base.BaseRepository
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.manager.ActiveEngineManager
import com.mimenex.base.manager.RxObjectStorage
import com.mimenex.home.model.param.CommonDict
import com.mimenex.home.model.param.EngineRawRecordInfo
import com.mimenex.home.model.param.EvaMaintenanceParam
import com.mimenex.home.model.param.IndustryValidateParam
import com.mimenex.home.model.param.QueryFaultCodeParam
import com.mimenex.home.model.param.QueryMaintenanceOrderParam
import com.mimenex.home.model.param.QueryStationBySiteParam
import com.mimenex.home.model.param.ScanCouponInfoParam
import com.mimenex.home.model.param.SubmitMaintenanceParam
import com.mimenex.home.model.param.UnBindEngineParam
import com.mimenex.home.model.param.UnbindBatteryParam
import com.mimenex.home.model.param.VehicleFiles
import com.mimenex.home.model.response.AppointmentInfo
import com.mimenex.home.model.response.BatchSignedUrlInfo
import com.mimenex.home.model.response.BatteryInfo
import com.mimenex.home.model.response.BoxInfo
import com.mimenex.home.model.response.CouponEnumByCodeInfo
import com.mimenex.home.model.response.DealerInfo
import com.mimenex.home.model.response.EngineCouponInfo
import com.mimenex.home.model.response.EngineInfo
import com.mimenex.home.model.response.EngineMaintenanceInfo
import com.mimenex.home.model.response.ExecuteIndustryValidate
import com.mimenex.home.model.response.FaultCode
import com.mimenex.home.model.response.FaultCodeInfo
import com.mimenex.home.model.response.FaultCodeOrigin
import com.mimenex.home.model.response.HomeBannerInfo
import com.mimenex.home.model.response.MaintenanceOrderInfo
import com.mimenex.home.model.response.NewsItem
import com.mimenex.home.model.response.OriginalSearchInfo
import com.mimenex.home.model.response.SaleFileInfo
import com.mimenex.home.model.response.ServiceStationInfo
import com.mimenex.home.model.response.VehicleLicenseInfo
import com.mimenex.home.repository.api.APISchemeHome
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * 网络请求层 数据层
 */
@Singleton
class RepositoryHome @Inject constructor(internal val api: APISchemeHome) : BaseRepository() {

    /**
     * Data from the dictionary endpoint is used only when the code equals SUCCESS_CODE. A success
     * with a null body and any failure both produce an empty list, and the server code and message
     * are still passed on so callers can tell the two apart.
     */
    suspend fun getDictListByDictCode(dictCode: String): Flow<LiveDataWrapper<List<CommonDict>>> =
        dealWith {
            var list: List<CommonDict> = emptyList()
            val result = api.getDictListByDictCode(dictCode)
            if (result.code == SUCCESS_CODE) {
                list = result.data ?: emptyList()
            }
            toResult(list, result.code, result.msg)
        }

    /**
     * Returns the server's Boolean on success. On any other code the data is forced to false, so a
     * caller that reads only data sees a failed lookup as "not road".
     */
    suspend fun ifRoadByIndustryCodeAndVehiclePurposeCode(
        industryCode: String,
        vehiclePurposeCode: String
    ): Flow<LiveDataWrapper<Boolean>> =
        dealWith {
            val result = api.ifRoadByIndustryCodeAndVehiclePurposeCode(
                industryCode,
                vehiclePurposeCode
            )
            // On success the body is copied as-is rather than defaulted, so a null body stays null
            // here, unlike the failure branch below.
            if (result.code == SUCCESS_CODE) {
                val repositoryResult = RepositoryResult<Boolean>(result.code, result.msg)
                repositoryResult.data = result.data
                return@dealWith repositoryResult
            }
            val repositoryResult = RepositoryResult<Boolean>(result.code, result.msg)
            repositoryResult.data = false
            return@dealWith repositoryResult
        }

    /**
     * Delegates to queryMyEnginesRequest, giving it this repository instance; the helper's result
     * is wrapped by dealWith like the block-style methods.
     */
    suspend fun queryMyEngines(engineCode: String) =
        dealWith(queryMyEnginesRequest(engineCode, this@RepositoryHome))

    suspend fun ocrVehicleLicense(filePath: String) =
        dealWith(ocrVehicleLicenseRequest(filePath, this@RepositoryHome))

    /**
     * The response code is not checked here: the list (or an empty list for a null body) is always
     * returned together with whatever code and message came back.
     */
    suspend fun queryRecommendThree(): Flow<LiveDataWrapper<List<EngineInfo>>> =
        dealWith {
            val result = api.queryRecommendThree()
            return@dealWith toResult(result.data ?: emptyList(), result.code, result.msg)
        }

    /**
     * Success with a null body yields an empty string.
     */
    suspend fun getMaintenanceManualByEngineCode(engineCode: String): Flow<LiveDataWrapper<String>> =
        dealWith {
            val result = api.getMaintenanceManualByEngineCode(engineCode)
            if (result.code == SUCCESS_CODE) {
                return@dealWith toResult(result.data ?: "", result.code, result.msg)
            }
            // On failure no data is set on the result, so only the code and message reach the
            // caller.
            return@dealWith RepositoryResult<String>(result.code, result.msg)
        }

    suspend fun getVehicleBrandByIndustryCode(industryCode: String): Flow<LiveDataWrapper<List<CommonDict>>> =
        dealWith {
            var list: List<CommonDict> = emptyList()
            val result = api.getVehicleBrandByIndustryCode(industryCode)
            if (result.code == SUCCESS_CODE) {
                list = result.data ?: emptyList()
            }
            toResult(list, result.code, result.msg)
        }

    /**
     * Builds the engine lookup through getEngineInfoByCodeRequest with this repository and lets
     * dealWith run it.
     */
    suspend fun getEngineInfoByCode(engineNo: String) =
        dealWith(getEngineInfoByCodeRequest(engineNo, this@RepositoryHome))

    /**
     * Two conditions must hold for the real record: a success code and a non-null body. Otherwise
     * a fresh EngineRawRecordInfo is returned with the server's code and message, including the
     * case of a success code with no body.
     */
    suspend fun getFilesInfoByEngineNo(engineNo: String): Flow<LiveDataWrapper<EngineRawRecordInfo>> =
        dealWith {
            val result = api.getFilesInfoByEngineNo(engineNo)
            val data = result.data
            if (result.code == SUCCESS_CODE && data != null) {
                // The one-argument toResult is used only on this success path; the fallback below
                // uses the three-argument form to carry the server's code and message.
                return@dealWith toResult(data)
            }

            return@dealWith toResult(EngineRawRecordInfo(), result.code, result.msg)
        }

    /**
     * The server body is ignored; data is true exactly when the code equals SUCCESS_CODE and false
     * otherwise, so the Boolean mirrors the code check.
     */
    suspend fun setFirstEngine(id: String): Flow<LiveDataWrapper<Boolean>> =
        dealWith {
            val result = api.setFirstEngine(id)
            if (result.code == SUCCESS_CODE) {
                val repositoryResult = RepositoryResult<Boolean>(result.code, result.msg)
                repositoryResult.data = true
                return@dealWith repositoryResult
            }
            val repositoryResult = RepositoryResult<Boolean>(result.code, result.msg)
            repositoryResult.data = false
            return@dealWith repositoryResult
        }

    /**
     * Serialises the parameter object to a JSON request body, then maps the response code to true
     * or false in the same way as setFirstEngine.
     */
    suspend fun unBindEngine(params: UnBindEngineParam): Flow<LiveDataWrapper<Boolean>> =
        dealWith {
            val result = api.unBindEngine(params.toJsonBody())
            if (result.code == SUCCESS_CODE) {
                val repositoryResult = RepositoryResult<Boolean>(result.code, result.msg)
                repositoryResult.data = true
                return@dealWith repositoryResult
            }
            val repositoryResult = RepositoryResult<Boolean>(result.code, result.msg)
            repositoryResult.data = false
            return@dealWith repositoryResult
        }

    //根据行业验证
    suspend fun executeIndustryValidate(params: IndustryValidateParam): Flow<LiveDataWrapper<ExecuteIndustryValidate>> =
        dealWith {
            // The parameter object becomes the JSON body. A missing or failed result falls back to
            // an empty ExecuteIndustryValidate rather than null.
            val body = params.toJsonBody()
            val result = api.executeIndustryValidate(body)
            val data = result.data
            if (result.code == SUCCESS_CODE && data != null) {
                return@dealWith toResult(data)
            }

            return@dealWith toResult(ExecuteIndustryValidate(), result.code, result.msg)
        }

    /**
     * Starts from an empty SaleFileInfo and replaces it only on a success code with a body, so
     * callers always receive a non-null object.
     */
    suspend fun getSalesFileByEngineNo(engineNo: String): Flow<LiveDataWrapper<SaleFileInfo>> =
        dealWith {
            var info = SaleFileInfo()
            val result = api.getSalesFileByEngineNo(engineNo)
            if (result.code == SUCCESS_CODE) {
                info = result.data ?: SaleFileInfo()
            }

            return@dealWith toResult(info, result.code, result.msg)
        }

    /**
     * Same shape as getSalesFileByEngineNo but calls the draft endpoint,
     * getSalesFilByDraftEngineNo, so the saved draft and the submitted file come from different
     * requests.
     */
    suspend fun getSalesFileDraftByEngineNo(engineNo: String): Flow<LiveDataWrapper<SaleFileInfo>> =
        dealWith {
            var info = SaleFileInfo()
            val result = api.getSalesFilByDraftEngineNo(engineNo)
            if (result.code == SUCCESS_CODE) {
                info = result.data ?: SaleFileInfo()
            }

            return@dealWith toResult(info, result.code, result.msg)
        }

    /**
     * validateFlag is sent alongside the JSON body. The server's body is not read: data is always
     * 0, and success or failure is visible only through the code and message.
     */
    suspend fun addEngine(
        params: EngineInfo,
        validateFlag: Boolean
    ): Flow<LiveDataWrapper<Int>> =
        dealWith {
            val body = params.toJsonBody()
            val result = api.addEngine(body, validateFlag)
            val repositoryResult = RepositoryResult<Int>(result.code, result.msg)
            repositoryResult.data = 0
            repositoryResult
        }

    /**
     * Resolves the ECU type through getEcuTypeByEngineCodeRequest with this repository, wrapped by
     * dealWith.
     */
    suspend fun getEcuTypeByEngineCode(engineCode: String) =
        dealWith(getEcuTypeByEngineCodeRequest(engineCode, this@RepositoryHome))

    //区分添加车辆和更新车辆传参一致
    suspend fun addVehicleFile(param: VehicleFiles): Flow<LiveDataWrapper<String>> =
        dealWith {
            // path stays empty on any non-success code, so failures return an empty string
            // together with the server code.
            var path = ""
            val body = param.toJsonBody()
            val result = api.addVehicleFile(body)
            if (result.code == SUCCESS_CODE) {
                // A success with a null or empty path is treated specially. The response's data is
                // cleared, and a result carrying only code and message is returned, with no path
                // set. For example, data "" takes this branch instead of returning "".
                if (result.data.isNullOrEmpty()) {
                    result.data = null
                    return@dealWith RepositoryResult<String>(result.code, result.msg)
                }
                path = result.data ?: ""
            }

            // Reached on success with a non-empty path, or on failure with the empty default.
            return@dealWith toResult(path, result.code, result.msg)
        }

    suspend fun updateVehicleFile(param: VehicleFiles): Flow<LiveDataWrapper<String>> =
        dealWith {
            var path = ""
            val body = param.toJsonBody()
            // Mirrors addVehicleFile against the update endpoint. The final result is built
            // directly instead of through toResult, but it carries the same path, code and
            // message.
            val result = api.updateVehicleFile(body)
            if (result.code == SUCCESS_CODE) {
                if (result.data.isNullOrEmpty()) {
                    result.data = null
                    return@dealWith RepositoryResult<String>(result.code, result.msg)
                }
                path = result.data ?: ""
            }

            val repositoryResult = RepositoryResult<String>(result.code, result.msg)
            repositoryResult.data = path
            return@dealWith repositoryResult
        }

    //激活逻辑
    suspend fun activateBox(param: VehicleFiles): Flow<LiveDataWrapper<Boolean>> =
        dealWith {
            // Activation sends the whole VehicleFiles object as JSON; data is true only for
            // SUCCESS_CODE.
            val result = api.activateBox(param.toJsonBody())
            if (result.code == SUCCESS_CODE) {
                val repositoryResult = RepositoryResult<Boolean>(result.code, result.msg)
                repositoryResult.data = true
                return@dealWith repositoryResult
            }

            val repositoryResult = RepositoryResult<Boolean>(result.code, result.msg)
            repositoryResult.data = false
            return@dealWith repositoryResult
        }

    //上传车辆图片
    suspend fun uploadVehiclePic(engineCode: String, picType: String, localPath: String) =
        dealWith(uploadVehiclePicRequest(localPath, picType, engineCode, this@RepositoryHome))

    //获取车辆激活盒子列表
    suspend fun getVehicleBoxInfoByEngineCode(
        engineCode: String,
        userId: String
    ): Flow<LiveDataWrapper<List<BoxInfo>>> =
        dealWith {
            // The engine code and user id go to the endpoint as separate arguments. A failed call
            // or a null body yields an empty box list.
            var list: List<BoxInfo> = emptyList()
            val response = api.getVehicleBoxInfoByEngineCode(engineCode, userId)
            if (response.code == SUCCESS_CODE) {
                list = response.data ?: emptyList()
            }
            return@dealWith toResult(list, response.code, response.msg)
        }

    //解绑激活盒子
    suspend fun unBindingBox(param: VehicleFiles): Flow<LiveDataWrapper<Boolean>> =
        dealWith {
            val body = param.toJsonBody()
            // Unbinding reuses VehicleFiles as its payload; the Boolean data follows the code
            // check, as in activateBox.
            val response = api.unBindingBox(body)
            if (response.code == SUCCESS_CODE) {
                val repositoryResult = RepositoryResult<Boolean>(response.code, response.msg)
                repositoryResult.data = true
                return@dealWith repositoryResult
            }

            val repositoryResult = RepositoryResult<Boolean>(response.code, response.msg)
            repositoryResult.data = false
            return@dealWith repositoryResult
        }

    //获取单个oss图片地址
    suspend fun getSingleObjectStorageUrl(objectKey: String) =
        dealWith(getSingleObjectStorageUrlRequest(objectKey, this@RepositoryHome))

    //发送解绑手机验证码
    suspend fun sendUnbindVerifyCode(mobile: String): Flow<LiveDataWrapper<Any>> =
        dealWith {
            // Calls the generic sendVerifyCode endpoint with the mobile number. Data is always
            // Unit, so the outcome is read only from the code and message.
            val result = api.sendVerifyCode(mobile)
            return@dealWith toResult(Unit, result.code, result.msg)
        }

    //实时读取车牌号信息
    suspend fun getRealTimeEnginePlateNum(engineNo: String) =
        dealWith {
            // The return type is inferred from toResult, because the signature declares none. On
            // failure or a null body an empty FaultCodeOrigin is returned.
            var origin = FaultCodeOrigin()
            val result = api.getRealTimeEnginePlateNum(engineNo)
            if (result.code == SUCCESS_CODE) {
                origin = result.data ?: FaultCodeOrigin()
            }
            return@dealWith toResult(origin, result.code, result.msg)
        }

    //获取故障码
    suspend fun getTroubleCode(engineNo: String): Flow<LiveDataWrapper<FaultCode>> =
        dealWith(getTroubleCodeRequest(engineNo, this@RepositoryHome))

    //读码
    suspend fun readTroubleCode(engineNo: String): Flow<LiveDataWrapper<Unit>> =
        dealWith {
            // Triggers a read on the server side; nothing comes back but the code and message,
            // wrapped around Unit.
            val result = api.readTroubleCode(engineNo)
            return@dealWith toResult(Unit, result.code, result.msg)
        }

    //获取是否支持清码或清码状态
    suspend fun getClearCodeStatus(
        engineCode: String,
        configAlignmentId: String
    ): Flow<LiveDataWrapper<Boolean>> =
        dealWith(getClearCodeStatusRequest(engineCode, configAlignmentId, this@RepositoryHome))

    //一键清码
    suspend fun oneKeyClearCode(engineCode: String) =
        dealWith(oneKeyClearCodeRequest(engineCode, this@RepositoryHome))

    //根据位置查询服务站
    suspend fun queryBySite(
        longitude: Double,
        latitude: Double
    ): Flow<LiveDataWrapper<List<ServiceStationInfo>>> =
        dealWith {
            // The engine code comes from the active engine at call time. It is null when no engine
            // is active and is then sent as null in the query body.
            val engineCode = ActiveEngineManager.activeEngine?.engineCode
            // An empty keyword distinguishes this nearby-station query from queryStationBySite
            // below, which calls the same endpoint with a caller-supplied keyword.
            val param = QueryStationBySiteParam(longitude, latitude, "", engineCode)
            val body = param.toJsonBody()
            val result = api.queryStationBySite(body)
            val data = result.data
            if (result.code == SUCCESS_CODE && data != null) {
                return@dealWith toResult(data)
            }
            return@dealWith toResult(emptyList(), result.code, result.msg)
        }

    //根据位置和关键字查询服务站
    suspend fun queryStationBySite(
        longitude: Double,
        latitude: Double,
        keyword: String
    ): Flow<LiveDataWrapper<List<ServiceStationInfo>>> =
        dealWith {
            // Reads the active engine again on every call, so switching engines between calls
            // changes the stations returned.
            val engineCode = ActiveEngineManager.activeEngine?.engineCode
            val param = QueryStationBySiteParam(longitude, latitude, keyword, engineCode)
            val body = param.toJsonBody()
            val result = api.queryStationBySite(body)
            val data = result.data
            if (result.code == SUCCESS_CODE && data != null) {
                return@dealWith toResult(data)
            }
            return@dealWith toResult(emptyList(), result.code, result.msg)
        }

    //预约列表
    suspend fun appointmentList(): Flow<LiveDataWrapper<List<AppointmentInfo>>> =
        dealWith {
            // Success with a body returns the appointments; anything else returns an empty list
            // with the server's code and message.
            val result = api.appointmentList()
            val data = result.data
            if (result.code == SUCCESS_CODE && data != null) {
                return@dealWith toResult(data)
            }
            return@dealWith toResult(emptyList(), result.code, result.msg)
        }


    //获取发动机行业类型
    suspend fun getIndustryTypeByNo(engineCode: String): Flow<LiveDataWrapper<EngineInfo>> =
        dealWith {
            val result = api.getIndustryTypeByNo(engineCode)
            val data = result.data
            if (result.code == SUCCESS_CODE && data != null) {
                return@dealWith toResult(data)
            }
            return@dealWith toResult(EngineInfo(), result.code, result.msg)
        }

    //获取发动机券信息描述
    suspend fun getDescByHx(engineCode: String): Flow<LiveDataWrapper<EngineCouponInfo>> =
        dealWith {
            // The engine code is sent as a one-entry JSON map under the key engineNo, not as a
            // path or query argument.
            val body = mapOf("engineNo" to engineCode).toJsonBody()
            val result = api.getDescByHx(body)
            val data = result.data
            if (result.code == SUCCESS_CODE && data != null) {
                return@dealWith toResult(data)
            }
            return@dealWith toResult(EngineCouponInfo(), result.code, result.msg)
        }


    //是否提交维修判断
    suspend fun checkIfForce(
        engineCode: String,
        troubleIds: String
    ): Flow<LiveDataWrapper<Boolean>> =
        dealWith {
            // troubleIds is passed as one string. False is the default whenever the call fails or
            // the body is null, so a failed check reads as "not forced".
            val result = api.checkIfForce(engineCode, troubleIds)
            val data = result.data
            if (result.code == SUCCESS_CODE && data != null) {
                return@dealWith toResult(data)
            }
            return@dealWith toResult(false, result.code, result.msg)
        }

    //维修工单-确认维修接口
    suspend fun maintenanceOrderConfirm(ticketNo: String): Flow<LiveDataWrapper<Boolean>> =
        dealWith {
            // Data is the server's Boolean on success; a failure or a missing body reports false
            // with the server's code and message.
            val result = api.maintenanceOrderConfirm(ticketNo)
            val data = result.data
            if (result.code == SUCCESS_CODE && data != null) {
                return@dealWith toResult(data)
            }
            return@dealWith toResult(false, result.code, result.msg)
        }

    //获取维修券码枚举信息
    suspend fun getCouponEnumByCode(code :String): Flow<LiveDataWrapper<CouponEnumByCodeInfo>> =
        dealWith {
            // An empty CouponEnumByCodeInfo replaces a missing or failed result so the caller
            // never receives null data.
            val result = api.getCouponEnumByCode(code)
            val data = result.data
            if (result.code == SUCCESS_CODE && data != null) {
                return@dealWith toResult(data)
            }
            return@dealWith toResult(CouponEnumByCodeInfo(), result.code, result.msg)
        }

    // 提交维修
    suspend fun submitMaintenance(engineCode: SubmitMaintenanceParam): Flow<LiveDataWrapper<String>> =
        dealWith {
            // On success the server's string is returned; otherwise an empty string with the
            // server's code and message.
            val body = engineCode.toJsonBody()  //转json
            val result = api.submitMaintenance(body)
            if (result.code == SUCCESS_CODE && result.data != null) {
                return@dealWith toResult(result.data!!)
            }
            return@dealWith toResult("", result.code, result.msg)
        }

    // 二维码添加
    suspend fun scanCodeToAdd(couponInfoParam: ScanCouponInfoParam): Flow<LiveDataWrapper<String>> =
        dealWith {
            val body = couponInfoParam.toJsonBody()  //转json
            val result = api.scanCodeToAdd(body)
            // The body of the response is ignored: the fixed text "Success" or "Failed" is chosen
            // by the code check alone.
            if (result.code == SUCCESS_CODE) {
                return@dealWith toResult("Success")
            }
            return@dealWith toResult("Failed", result.code, result.msg)
        }

    // 查询发动机维修信息
    suspend fun queryEngineRepairInfo(engineCode: String): Flow<LiveDataWrapper<List<EngineMaintenanceInfo>>> =
        dealWith {
            // Success with a non-null body returns the repair records; every other case gives an
            // empty list.
            val result = api.queryEngineRepairInfo(engineCode)
            if (result.code == SUCCESS_CODE && result.data != null) {
                return@dealWith toResult(result.data!!)
            }
            return@dealWith toResult(emptyList(), result.code, result.msg)
        }

    //查询维修单
    suspend fun queryMaintenanceOrder(): Flow<LiveDataWrapper<List<EngineMaintenanceInfo>>> =
        dealWith {
            // The state value is fixed, so every call sends the same request.
            val body = QueryMaintenanceOrderParam(0).toJsonBody()  //转json
            // Same success-or-empty-list pattern as queryEngineRepairInfo.
            val result = api.queryMaintenanceOrder(body)
            if (result.code == SUCCESS_CODE && result.data != null) {
                return@dealWith toResult(result.data!!)
            }
            return@dealWith toResult(emptyList(), result.code, result.msg)
        }

    //获取广告图片
    suspend fun getAdvertInfo(): Flow<LiveDataWrapper<HomeBannerInfo>> =
        dealWith {
            // The banner position key is a fixed literal, so this method always asks for the same
            // slot; an empty HomeBannerInfo is the fallback.
            val result = api.getAdvertInfo("woaiwc_home_page_banner")
            if (result.code == SUCCESS_CODE && result.data != null) {
                return@dealWith toResult(result.data!!)
            }
            return@dealWith toResult(HomeBannerInfo(), result.code, result.msg)
        }

    //获取站内信数据
    suspend fun tmInformationList(): Flow<LiveDataWrapper<List<NewsItem>>> =
        dealWith {
            // An empty list stands in for a failed call or a null body.
            val result = api.tmInformationList()
            if (result.code == SUCCESS_CODE && result.data != null) {
                return@dealWith toResult(result.data!!)
            }
            return@dealWith toResult(emptyList(), result.code, result.msg)
        }

    //详情页数据
    suspend fun tmInformationById(id: String) =
        dealWith(tmInformationByIdRequest(id, this@RepositoryHome))

    //浏览数+1
    suspend fun tmInformationBrowseNum(id: String): Flow<LiveDataWrapper<Unit>> =
        dealWith {
            // Both branches return Unit. The success branch uses the one-argument form, and the
            // failure branch passes on the server's code and message.
            val result = api.tmInformationBrowseNum(id)
            if (result.code == SUCCESS_CODE) {
                return@dealWith toResult(Unit)
            }
            return@dealWith toResult(Unit, result.code, result.msg)
        }

    //点赞
    suspend fun tmInformationLikeNum(id: String, type: Int): Flow<LiveDataWrapper<Unit>> =
        dealWith {
            // The id and the Int type are sent together as a JSON map. The meaning of type values
            // is decided by the server, and the caller's value is passed unchanged.
            val body = mapOf("id" to id, "type" to type).toJsonBody()  //转json
            val result = api.tmInformationLikeNum(body)
            if (result.code == SUCCESS_CODE) {
                return@dealWith toResult(Unit)
            }
            return@dealWith toResult(Unit, result.code, result.msg)
        }

    // 维修工单-原车检测结果查询接口
    suspend fun maintenanceOriginalSearch(ticketNo: String): Flow<LiveDataWrapper<List<OriginalSearchInfo>>> =
        dealWith {
            // Results of the original-vehicle check for a ticket. An empty list is returned on
            // failure or when there is no body.
            val result = api.maintenanceOriginalSearch(ticketNo)
            if (result.code == SUCCESS_CODE && result.data != null) {
                return@dealWith toResult(result.data!!)
            }
            return@dealWith toResult(emptyList(), result.code, result.msg)
        }

    //维修工单明细
    suspend fun maintenanceOrderDetail(ticketNo: String): Flow<LiveDataWrapper<MaintenanceOrderInfo>> =
        dealWith {
            // The ticket detail falls back to an empty MaintenanceOrderInfo.
            val result = api.maintenanceOrderDetail(ticketNo)
            if (result.code == SUCCESS_CODE && result.data != null) {
                return@dealWith toResult(result.data!!)
            }
            return@dealWith toResult(MaintenanceOrderInfo(), result.code, result.msg)
        }

    //根据关键字查询经销商
    suspend fun getDealerList(keyword: String): Flow<LiveDataWrapper<List<DealerInfo>>> =
        dealWith {
            // Dealer search by keyword; a failure or null body gives an empty list.
            val result = api.getDealerList(keyword)
            if (result.code == SUCCESS_CODE && result.data != null) {
                return@dealWith toResult(result.data!!)
            }
            return@dealWith toResult(emptyList(), result.code, result.msg)
        }

    // 提交评维
    suspend fun evaMaintenance(engineCode: EvaMaintenanceParam): Flow<LiveDataWrapper<String>> =
        dealWith {
            // The evaluation parameter is serialised to JSON; an empty string is returned when the
            // call fails or returns no body.
            val body = engineCode.toJsonBody()
            val result = api.evaMaintenance(body)
            if (result.code == SUCCESS_CODE && result.data != null) {
                return@dealWith toResult(result.data!!)
            }
            return@dealWith toResult("", result.code, result.msg)
        }

    // 根据故障码查询匹配故障字典
    suspend fun queryByFault(engineCode: QueryFaultCodeParam): Flow<LiveDataWrapper<List<FaultCodeInfo>>> =
        dealWith {
            // Fault-dictionary matches come back as a list, or as an empty list on failure.
            val body = engineCode.toJsonBody()
            val result = api.queryByFault(body)
            if (result.code == SUCCESS_CODE && result.data != null) {
                return@dealWith toResult(result.data!!)
            }
            return@dealWith toResult(emptyList(), result.code, result.msg)
        }

    //获取电池列表
    suspend fun queryBmsListByUser() =
        dealWith {
            val result = api.queryBmsListByUser()
            // The body is defaulted before the code check, so a failure result carries the
            // server's list when one was sent, or an empty list otherwise.
            val data = result.data ?: emptyList()
            if (result.code == SUCCESS_CODE) {
                return@dealWith toResult(data)
            }
            return@dealWith toResult(data, result.code, result.msg)
        }

    //扫码识别VIN
    suspend fun queryBmsVinByScan(scanCode: String) =
        dealWith(queryBmsVinByScanRequest(scanCode, this@RepositoryHome))

    suspend fun queryBmsInfo(vin: String) =
        dealWith {
            val result = api.queryBmsInfo(vin)
            // An empty BatteryInfo replaces a null body before branching, so both branches carry
            // non-null data.
            val data = result.data ?: BatteryInfo()
            if (result.code == SUCCESS_CODE) {
                return@dealWith toResult(data)
            }
            return@dealWith toResult(data, result.code, result.msg)
        }

    suspend fun bindBms(vin: String) =
        dealWith(bindBmsRequest(vin, this@RepositoryHome))

    suspend fun unbindBms(param: UnbindBatteryParam) =
        dealWith {
            val body = param.toJsonBody()
            val result = api.unbindBms(body)
            // A null body becomes an empty string, and that same string is used on both the
            // success and failure paths.
            val data = result.data ?: ""
            if (result.code == SUCCESS_CODE) {
                return@dealWith toResult(data)
            }
            return@dealWith toResult(data, result.code, result.msg)
        }

    suspend fun setFirstBms(vin: String) =
        dealWith {
            // setFirstBms and cancelFirstBms differ only in the endpoint called; each returns Unit
            // and reports the outcome through the code.
            val result = api.setFirstBms(vin)
            if (result.code == SUCCESS_CODE) {
                return@dealWith toResult(Unit)
            }
            return@dealWith toResult(Unit, result.code, result.msg)
        }

    suspend fun cancelFirstBms(vin: String) =
        dealWith {
            val result = api.cancelFirstBms(vin)
            if (result.code == SUCCESS_CODE) {
                return@dealWith toResult(Unit)
            }
            return@dealWith toResult(Unit, result.code, result.msg)
        }

    // 批量获取图片地址
    suspend fun getObjectStorageUrl(objectKeys: List<String>) =
        dealWith {
            // All keys go in one JSON body under "keys", so a single request resolves the whole
            // batch.
            val body = mapOf("keys" to objectKeys).toJsonBody()
            val response = api.getObjectStorageUrl(body)
            val data = response.data
            if (response.code == SUCCESS_CODE && data != null) {
                // Each element of the body is a JSON string that GsonUtils parses into a
                // BatchSignedUrlInfo. For example, a body of two strings gives a list of two
                // objects in the same order as the body.
                val list =
                    data.map { GsonUtils.fromJson(it, BatchSignedUrlInfo::class.java) }.toList()
                return@dealWith toResult(list)
            }
            // A failed call or a null body returns an empty list with the response's code and
            // message.
            return@dealWith toResult(emptyList(), response.code, response.msg)
        }

    // PUT 上传文件到对象存储的预签名地址; data 为是否上传成功
    suspend fun upload(putUrl: String, file: File): Flow<LiveDataWrapper<Boolean>> =
        dealWith {
            // The storage PUT is an Rx stream, and blockingFirst blocks until the first response
            // arrives. It is moved to Dispatchers.IO so the calling coroutine's thread is not
            // held.
            val response = withContext(Dispatchers.IO) { RxObjectStorage.put(file.path, putUrl).blockingFirst() }
            // A successful HTTP response is reported as SUCCESS_CODE so callers can treat it like
            // the API results above. Otherwise the transport's own status is passed through, so a
            // 403 response gives code 403.
            val code = if (response.isSuccessful) SUCCESS_CODE else response.code
            // data repeats the success flag, giving true alongside SUCCESS_CODE and false
            // alongside any other status.
            RepositoryResult<Boolean>(code, response.message).apply { data = response.isSuccessful }
        }
}
