/*
 * Room access to the fault_cause_data_dict table: a bulk insert that hands the list to the
 * inherited insertBatch, an existence check, full and filtered reads, and a delete that clears the
 * table. Room generates every query body, and @Transaction runs each annotated call as one unit.
 */
package com.mimenex.base.arch.repository.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.mimenex.base.arch.repository.dao.BaseDao
import com.mimenex.base.arch.repository.db.bean.FaultCauseDataDict

/**
 * @describe 故障原因库Dao
 */
@Dao
abstract class FaultCauseDataDictDao: BaseDao<FaultCauseDataDict>{

    /**
     * 批量将故障原因库添加进本地
     * @param list FaultCauseDataDict
     */
    @Transaction
    suspend
    /**
     * Runs insertBatch inside one transaction, so if any row fails, none of the list is kept; it
     * is open so that Room's generated subclass can add the transaction around it.
     */
    open fun insertAllFaultCauseDataDict(list : List<FaultCauseDataDict>){
        insertBatch(list)
    }

    /**
     * 查询故障原因库是否存在数据
     * @return Boolean
     */
    @Query("SELECT EXISTS(SELECT 1 FROM `fault_cause_data_dict` limit 1)")
    abstract
    /**
     * This is not suspend, so it runs synchronously on the calling thread; EXISTS returns 1 or 0,
     * which maps to true or false.
     */
    fun hasFaultCauseData() : Boolean

    /**
     * 获取全部故障原因库
     */
    @Transaction
    @Query("SELECT * FROM `fault_cause_data_dict`")
    abstract suspend
    fun getAllFaultCauseDictList():List<FaultCauseDataDict>


    /**
     * 根据故障代号去故障原因库
     * @return FaultCauseDataDict
     */
    @Transaction
    @Query("SELECT * FROM `fault_cause_data_dict` where fault_code=:code")
    abstract suspend
    /**
     * If several rows share the fault_code, only the first row is returned.
     */
    fun getFaultCauseDataDictByFaultCode(code: String): FaultCauseDataDict

    /**
     * 根据故障名称去故障原因库
     * @return List<FaultCauseDataDict>
     */
    @Transaction
    @Query("SELECT * FROM `fault_cause_data_dict` where fault_cause like '%'||:faultCause||'%'")
    abstract suspend
    /**
     * The argument is wrapped in % on both sides, so "oil" matches any fault_cause containing it;
     * a null argument makes the pattern NULL, and the result is an empty list.
     */
    fun getFaultCauseDataDictByFaultCause(faultCause: String?): List<FaultCauseDataDict>

    /**
     * 清空故障原因库
     */
    @Transaction
    @Query("DELETE FROM `fault_cause_data_dict`")
    abstract suspend
    fun deleteFaultCauseDataDict()
}
