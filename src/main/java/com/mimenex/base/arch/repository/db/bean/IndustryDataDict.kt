package com.mimenex.base.arch.repository.db.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table named as the DAO queries name it.
 */
@Entity(tableName = "industry_data_dict")
data class IndustryDataDict(
    @PrimaryKey var id: String = "",
    @ColumnInfo
    var name: String = "",
    var code: String = "",
    var industry: String? = null
)
