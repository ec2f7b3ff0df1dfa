/*
 * Wraps data-dictionary lookups for vehicle purposes, industries, vehicle brands and fault causes,
 * all read from the injected LocalDB's DAOs. Every method answers from at most one DAO query and
 * turns a null result into an empty list or an empty string, so callers never get null back. All
 * methods are suspend functions, so they must be called from a coroutine.
 */
package com.mimenex.base.arch.repository

import com.mimenex.base.arch.base.BaseRepository
import com.mimenex.base.arch.repository.db.LocalDB
import com.mimenex.base.arch.repository.db.bean.FaultCauseDataDict
import com.mimenex.base.arch.repository.db.bean.IndustryDataDict
import com.mimenex.base.arch.repository.db.bean.VehicleBrandDataDict
import com.mimenex.base.arch.repository.db.bean.VehiclePurposeDataDict
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 这里封装数据字典相关接口
 */
@Singleton
class RepositoryDataDict @Inject constructor(private val localDB: LocalDB) : BaseRepository(){

    /**
     * 根据行业代码获取用途数据字典列表
     */
    suspend fun getVehiclePurposeListByIndustryCode(industryCode: String?): List<VehiclePurposeDataDict>{
        return localDB.vehiclePurposeDataDictDao().getVehiclePurposeDataDictListByIndustryCode(industryCode)?: emptyList()
    }

    /**
     * 根据车辆用途代码，获取车辆是路上还是非路上
     */
    suspend fun getRoadOrNonRoadByVehicleCode(code: String?): String{
        // A missing code and a record whose roadorno is null both give an empty string, so callers
        // cannot tell these cases apart.
        return localDB.vehiclePurposeDataDictDao().getVehiclePurposeDataDictByCode(code)?.roadorno?:""
    }

    /**
     * 根据车辆用途代码，获取车辆用途名称
     */
    suspend fun getVehiclePurposeNameByCode(code: String?): String{
        return localDB.vehiclePurposeDataDictDao().getVehiclePurposeDataDictByCode(code)?.name?:""
    }

    /**
     * 根据车辆用途名称，获取车辆用途代码
     */
    suspend fun getVehiclePurposeCodeByName(name: String?): String{
        return localDB.vehiclePurposeDataDictDao().getVehiclePurposeDataDictByName(name)?.code?:""
    }


    suspend fun getAllIndustryList(): List<IndustryDataDict>{
        return localDB.industryDataDictDao().getAllIndustryDataDictList()?: emptyList()
    }

    /**
     * Reads the full industry list, then narrows it in memory instead of querying by name.
     */
    suspend fun getAllIndustryListByScanner(): List<IndustryDataDict>{
        val list = localDB.industryDataDictDao().getAllIndustryDataDictList()
        return list?.filter {
            // Names must match exactly, so any spelling variant in the table is dropped. The
            // result keeps the order the DAO returned; if none of the three names exist, it is
            // empty.
            it.name == "重卡" || it.name == "工程机械" || it.name == "农业装备"
        } ?: emptyList()
    }

    suspend fun getIndustryNameByCode(code: String?): String{
        return localDB.industryDataDictDao().getIndustryDataDictByCode(code)?.name?:""
    }

    suspend fun getIndustryCodeByName(name: String?): String{
        // A null or empty name returns an empty string without querying. The other name lookups
        // here pass null straight to their DAO.
        if (name.isNullOrEmpty()) {
            return ""
        }
        return localDB.industryDataDictDao().getIndustryDataDictByName(name)?.code?:""
    }

    suspend fun getAllVehicleBrandList(): List<VehicleBrandDataDict>{
        return localDB.vehicleBrandDataDictDao().getAllVehicleBrandDataDictList()?: emptyList()
    }

    suspend fun getVehicleBrandNameByCode(code: String?): String{
        return localDB.vehicleBrandDataDictDao().getVehicleBrandDataDictByCode(code)?.name?:""
    }

    suspend fun getVehicleBrandCodeByName(name: String?): String{
        return localDB.vehicleBrandDataDictDao().getVehicleBrandDataDictByName(name)?.code?:""
    }


    suspend fun getAllFaultCauseList(): List<FaultCauseDataDict>{
        return localDB.faultCauseDataDictDao().getAllFaultCauseDictList()?: emptyList()
    }
    suspend fun getFaultCauseListByName(name: String?): List<FaultCauseDataDict>{
        // Returns a list, so several records can match one fault-cause value.
        return localDB.faultCauseDataDictDao().getFaultCauseDataDictByFaultCause(name)?: emptyList()
    }

}
