/*
 * Fetches battery, fault and vehicle data through the injected battery API and wraps each response
 * in a result object by way of the inherited dealWith and toResult helpers. Each suspend method
 * calls one endpoint and checks the response code against SUCCESS_CODE. It then returns either the
 * response data or a default value carrying the code 1002 and the server message. The class holds
 * no state besides the API and a tag, so its methods need no call order.
 */
package com.mimenex.cloudService.respository

import com.mimenex.base.arch.base.BaseRepository
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.cloudService.features.batterypower.view.faulthistory.FaultGradeListModule
import com.mimenex.cloudService.model.response.BatteryParam
import com.mimenex.cloudService.model.response.BmsColumnarDTO
import com.mimenex.cloudService.model.response.BmsDataMapDTO
import com.mimenex.cloudService.model.response.BmsFaultInfo
import com.mimenex.cloudService.model.response.BmsInfoDTO
import com.mimenex.cloudService.model.response.BmsWorkStatisticDTO
import com.mimenex.cloudService.model.response.MachineryRealData
import com.mimenex.cloudService.respository.api.APISchemeCloudServiceBattery
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope means the injector hands the same instance, and so the same api, to every caller
 * it serves.
 */
@Singleton
class RepositoryCloudServiceBattery @Inject constructor(private val api: APISchemeCloudServiceBattery): BaseRepository(){
 
     private val TAG: String = "#CloudService-" + RepositoryCloudServiceBattery::class.java.simpleName
    /**
     * 获取车辆状态
     */
    suspend fun getVehicleDataFromNetwork(engineCode: String) = dealWith {
        val response = api.getVehicleData(engineCode)
        // The fallback is taken only when the code differs from SUCCESS_CODE and the data is null
        // at once. A non-success code that still carries data goes to the else branch and returns
        // that data as a normal result.
        if (response.code != SUCCESS_CODE && response.data == null){
            MachineryRealData().toResult(1002,response.msg)
        }else{
            response.data!!.toResult()
        }
    }

    suspend fun getBmsInfoDTO(vin: String) = dealWith {
        val response = api.getBmsInfoDTO(vin)
       if (response.code != SUCCESS_CODE && response.data == null){
            // Single-object endpoints fall back to a default-constructed DTO, so the result keeps
            // the object type and also carries 1002 and the message.
            BmsInfoDTO().toResult(1002,response.msg)
        }else{
            response.data!!.toResult()
        }

    }

    suspend fun queryFaultList(vin: String, faultType: String, faultName: String, faultGrade: String, dayNum: Int ) = dealWith {
        // All five filters go to the endpoint in the order given, with dayNum passed through
        // unchanged.
        val response = api.queryFaultList(vin,faultType,faultName,faultGrade,dayNum)
        if (response.code != SUCCESS_CODE && response.data == null){
            // List endpoints fall back to an empty list of the element type rather than a null
            // list.
            emptyList<BmsFaultInfo>().toResult(1002,response.msg)
        }else{
            response.data!!.toResult()
        }
    }

    suspend fun queryFaultGradeList(vin: String) = dealWith {
        val response = api.queryFaultGradeList(vin)
        if (response.code != SUCCESS_CODE && response.data == null){
            emptyList<FaultGradeListModule>().toResult(1002,response.msg)
        }else{
            response.data!!.toResult()
        }
    }

    suspend fun queryFaultNameList(vin: String) = dealWith {
        val response = api.queryFaultNameList(vin)
        if (response.code != SUCCESS_CODE && response.data == null){
            // Unlike the other list queries, this fallback passes no code or message to toResult.
            emptyList<String>().toResult()
        }else{
            response.data!!.toResult()
        }
    }

    suspend fun bmsWorkStatics(vin: String, type: Int) = dealWith {
        val response = api.bmsWorkStatics(vin,type)
        if (response.code != SUCCESS_CODE && response.data == null){
            BmsWorkStatisticDTO().toResult(1002,response.msg)
        }else{
            response.data!!.toResult()
        }

    }



    suspend fun bmsDataMap(vin: String, type: Int, timeType: Int) = dealWith {
        val response = api.bmsDataMap(vin,type,timeType)
        if (response.code != SUCCESS_CODE && response.data == null){
            emptyList<BmsDataMapDTO>().toResult(1002,response.msg)
        }else{
            response.data!!.toResult()
        }
    }

    suspend fun bmsDataColumnar(vin: String, timeType: Int) = dealWith {
        val response = api.bmsDataColumnar(vin,timeType)
        if (response.code != SUCCESS_CODE && response.data == null){
            emptyList<BmsColumnarDTO>().toResult(1002,response.msg)
        }else{
            response.data!!.toResult()
        }
    }

    suspend fun bmsDataColumnarHistory(vin: String, type: Int, timeType: Int) = dealWith {
        // The bmsWorkColumnar endpoint is called here, not bmsDataColumnar, and it takes the extra
        // type argument.
        val response = api.bmsWorkColumnar(vin,type,timeType)
        if (response.code != SUCCESS_CODE && response.data == null){
            emptyList<BmsColumnarDTO>().toResult(1002,response.msg)
        }else{
            response.data!!.toResult()
        }
    }

    suspend fun sendUnbindVerifyCode(mobile: String) = dealWith {
        val response = api.sendVerifyCode(mobile)
        // On success the server's own code is kept; any other code is replaced by 1002 while the
        // server message is kept.
        if(response.code == SUCCESS_CODE)
            Unit.toResult(response.code,response.msg)
        else Unit.toResult(1002, response.msg)
    }

    suspend fun queryInformPhone(vin: String) = dealWith {
        val result = api.queryInformPhone(vin)
        // The branch depends on the code alone, and a failing code yields a Unit result with 1002
        // in place of a typed default.
        if(result.code == SUCCESS_CODE){
            result.data!!.toResult()
        }else Unit.toResult(1002,result.msg)
    }

    suspend fun updateInformPhone(param: BatteryParam) = dealWith {
        // The param is serialized into a JSON request body by the inherited toJsonBody before the
        // call.
        val requestBody = toJsonBody(param)
        val result = api.updateInformPhone(requestBody)
        // On failure the server's own code and message are kept, not 1002, and data is set to
        // false. Success builds a fresh result with data true, so callers can read the outcome
        // from data alone.
        if(result.code != SUCCESS_CODE) RepositoryResult<Boolean>(result.code, result.msg).apply { data = false }
        else RepositoryResult<Boolean>().apply { data = true }
    }
}
