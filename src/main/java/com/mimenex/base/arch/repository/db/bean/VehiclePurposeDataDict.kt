package com.mimenex.base.arch.repository.db.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table named as the DAO queries name it; roadorno is its only extra column.
 */
@Entity(tableName = "vehicle_purpose_data_dict")
data class VehiclePurposeDataDict(
    @PrimaryKey var id: String = "",
    @ColumnInfo
    var name: String = "",
    var code: String = "",
    @ColumnInfo(name = "industry_code")
    var industry: String? = null,
    var roadorno: String? = null
)
