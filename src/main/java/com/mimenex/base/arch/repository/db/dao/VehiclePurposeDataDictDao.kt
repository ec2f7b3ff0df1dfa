/*
 * Room access to the vehicle_purpose_data_dict table: a transactional bulk insert through the
 * inherited insertBatch, a synchronous existence check, a full read, lookups by code or name, a
 * list filtered by industry_code, and a delete that clears the table.
 */
package com.mimenex.base.arch.repository.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.mimenex.base.arch.repository.dao.BaseDao
import com.mimenex.base.arch.repository.db.bean.VehiclePurposeDataDict

/**
 * @describe 车辆用途库Dao
 */
@Dao
abstract class VehiclePurposeDataDictDao: BaseDao<VehiclePurposeDataDict>{

    /**
     * 批量将车辆用途库添加进本地
     */
    @Transaction
    suspend
    /**
     * Delegates to insertBatch inside one transaction, so the list is stored whole or not at all.
     */
    open fun insertAllVehiclePurposeDataDict(list : List<VehiclePurposeDataDict>){
        insertBatch(list)
    }

    @Query("SELECT EXISTS(SELECT 1 FROM `vehicle_purpose_data_dict` limit 1)")
    abstract
    /**
     * This is not suspend, so it blocks the caller; it is true when at least one row exists.
     */
    fun hasVehiclePurposeData() : Boolean

    @Query("SELECT * FROM `vehicle_purpose_data_dict`")
    abstract suspend
    fun getAllVehiclePurposeDataDictList() : List<VehiclePurposeDataDict>

    /**
     * 根据代号去车辆用途库
     * @return VehiclePurposeDataDict
     */
    @Transaction
    @Query("SELECT * FROM `vehicle_purpose_data_dict` where code=:code")
    abstract suspend
    /**
     * A null code matches no row; when codes repeat, only the first row is returned.
     */
    fun getVehiclePurposeDataDictByCode(code: String?): VehiclePurposeDataDict

    /**
     * 根据名称去车辆用途库
     * @return VehiclePurposeDataDict
     */
    @Transaction
    @Query("SELECT * FROM `vehicle_purpose_data_dict` where name=:name")
    abstract suspend
    /**
     * The name must match exactly; a null name returns no row.
     */
    fun getVehiclePurposeDataDictByName(name: String?): VehiclePurposeDataDict

    /**
     * 根据行业代号去车辆用途库
     * @return List<VehiclePurposeDataDict>
     */
    @Transaction
    @Query("SELECT * FROM `vehicle_purpose_data_dict` where industry_code=:industryCode")
    abstract suspend
    /**
     * This returns every row whose industry_code equals the argument; a null argument yields an
     * empty list, because NULL = NULL is not true in SQL.
     */
    fun getVehiclePurposeDataDictListByIndustryCode(industryCode: String?): List<VehiclePurposeDataDict>

    /**
     * 清空车辆用途库
     */
    @Transaction
    @Query("DELETE FROM `vehicle_purpose_data_dict`")
    abstract suspend
    fun deleteVehiclePurposeDataDict()
}
