/*
 * Declares the Room database that holds four data-dictionary tables, one per entity class, at
 * schema version 1 with schema export turned on. Room generates the implementation, and each
 * abstract getter returns the DAO for one of these tables.
 */
package com.mimenex.base.arch.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.mimenex.base.arch.repository.db.bean.FaultCauseDataDict
import com.mimenex.base.arch.repository.db.bean.IndustryDataDict
import com.mimenex.base.arch.repository.db.bean.VehicleBrandDataDict
import com.mimenex.base.arch.repository.db.bean.VehiclePurposeDataDict
import com.mimenex.base.arch.repository.db.dao.FaultCauseDataDictDao
import com.mimenex.base.arch.repository.db.dao.IndustryDataDictDao
import com.mimenex.base.arch.repository.db.dao.VehicleBrandDataDictDao
import com.mimenex.base.arch.repository.db.dao.VehiclePurposeDataDictDao

/**
 * Changing any listed entity's columns or table name needs a higher version and a migration,
 * because Room checks the stored schema against this version.
 */
@Database(
    entities = [
        IndustryDataDict::class, FaultCauseDataDict::class,
        VehicleBrandDataDict::class, VehiclePurposeDataDict::class], version = 1, exportSchema = true
)
abstract class LocalDB : RoomDatabase() {
    abstract fun industryDataDictDao(): IndustryDataDictDao //行业
    abstract fun faultCauseDataDictDao(): FaultCauseDataDictDao  //故障原因
    abstract fun vehicleBrandDataDictDao(): VehicleBrandDataDictDao //车辆品牌
    abstract fun vehiclePurposeDataDictDao(): VehiclePurposeDataDictDao //车辆用途
}
