package com.mimenex.base.arch.repository.db.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table named as the DAO queries name it.
 */
@Entity(tableName = "fault_cause_data_dict")
data class FaultCauseDataDict(
    @PrimaryKey var id: String = "",
    @ColumnInfo(name = "fault_cause")
    var name: String = "",
    @ColumnInfo(name = "fault_code")
    var code: String = "",
    var industry: String? = null
)
