package com.mimenex.base.arch.repository.db.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table takes the class name; roadorno is its only extra column.
 */
@Entity
data class VehiclePurposeDataDict(
    @PrimaryKey var id: String = "",
    @ColumnInfo
    var name: String = "",
    var code: String = "",
    var industry: String? = null,
    var roadorno: String? = null
)
