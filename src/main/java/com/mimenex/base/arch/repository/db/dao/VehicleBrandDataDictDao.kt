/*
 * Room access to the vehicle_brand_data_dict table: a transactional bulk insert through the
 * inherited insertBatch, a synchronous existence check, lookups by code or name, a full read and a
 * delete that clears the table.
 */
package com.mimenex.base.arch.repository.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.mimenex.base.arch.repository.dao.BaseDao
import com.mimenex.base.arch.repository.db.bean.VehicleBrandDataDict

/**
 * @describe 车辆品牌库Dao
 */
@Dao
abstract class VehicleBrandDataDictDao: BaseDao<VehicleBrandDataDict>{

    /**
     * 批量将车辆品牌库添加进本地
     */
    @Transaction
    suspend
    /**
     * The transaction makes the batch all-or-nothing, so a failing row leaves the table as it was
     * before the call.
     */
    open fun insertAllVehicleBrandDataDict(list : List<VehicleBrandDataDict>){
        insertBatch(list)
    }

    @Query("SELECT EXISTS(SELECT 1 FROM `vehicle_brand_data_dict` limit 1)")
    abstract
    /**
     * This is not suspend, so it runs on the calling thread; it returns true once the table holds
     * at least one row.
     */
    fun hasVehicleBrandData() : Boolean

    /**
     * 获取全部车辆品牌库
     */
    @Transaction
    @Query("SELECT * FROM `vehicle_brand_data_dict`")
    abstract suspend
    fun getAllVehicleBrandDataDictList():List<VehicleBrandDataDict>


    /**
     * 根据代号去车辆品牌库
     * @return VehicleBrandDataDict
     */
    @Transaction
    @Query("SELECT * FROM `vehicle_brand_data_dict` where code=:code")
    abstract suspend
    /**
     * A null code never equals any value in SQL, so it finds no row; if codes repeat, the first
     * row wins.
     */
    fun getVehicleBrandDataDictByCode(code: String?): VehicleBrandDataDict

    /**
     * 根据名称去车辆品牌库
     * @return VehicleBrandDataDict
     */
    @Transaction
    @Query("SELECT * FROM `vehicle_brand_data_dict` where name=:name")
    abstract suspend
    /**
     * The name is matched exactly; a null name matches nothing.
     */
    fun getVehicleBrandDataDictByName(name: String?): VehicleBrandDataDict

    /**
     * 清空车辆品牌库
     */
    @Transaction
    @Query("DELETE FROM `vehicle_brand_data_dict`")
    abstract suspend
    fun deleteVehicleBrandDataDict()
}
