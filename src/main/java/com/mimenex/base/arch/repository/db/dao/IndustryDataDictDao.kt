/*
 * Room access to the industry_data_dict table: a transactional bulk insert through the inherited
 * insertBatch, a synchronous existence check, lookups by code or name, a full read and a delete
 * that clears the table.
 */
package com.mimenex.base.arch.repository.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.mimenex.base.arch.repository.dao.BaseDao
import com.mimenex.base.arch.repository.db.bean.IndustryDataDict

/**
 * @describe 行业库Dao
 */
@Dao
abstract class IndustryDataDictDao: BaseDao<IndustryDataDict>{

    /**
     * 批量将行业库添加进本地
     */
    @Transaction
    suspend
    /**
     * Wrapping insertBatch in a transaction keeps a partly written list from staying in the table
     * when a row fails.
     */
    open fun insertAllIndustryDataDict(list : List<IndustryDataDict>){
        insertBatch(list)
    }

    @Query("SELECT EXISTS(SELECT 1 FROM `industry_data_dict` limit 1)")
    abstract
    /**
     * This is not suspend, so it blocks the caller; EXISTS with limit 1 stops at the first row and
     * yields true or false.
     */
    fun hasIndustryData() : Boolean

    /**
     * 获取全部行业库
     */
    @Transaction
    @Query("SELECT * FROM `industry_data_dict`")
    abstract suspend
    fun getAllIndustryDataDictList():List<IndustryDataDict>


    /**
     * 根据代号去行业库
     * @return IndustryDataDict
     */
    @Transaction
    @Query("SELECT * FROM `industry_data_dict` where code=:code")
    abstract suspend
    /**
     * A null code compares as NULL in SQL, so it matches no row; duplicates return only the first
     * row.
     */
    fun getIndustryDataDictByCode(code: String?): IndustryDataDict

    /**
     * 根据名称去行业库
     * @return IndustryDataDict
     */
    @Transaction
    @Query("SELECT * FROM `industry_data_dict` where name=:name")
    abstract suspend
    /**
     * This is an exact, case-sensitive match on name, unlike a LIKE search; if names repeat, only
     * the first row is returned.
     */
    fun getIndustryDataDictByName(name: String): IndustryDataDict

    /**
     * 清空行业库
     */
    @Transaction
    @Query("DELETE FROM `industry_data_dict`")
    abstract suspend
    fun deleteIndustryDataDict()
}
