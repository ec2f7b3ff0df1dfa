package com.mimenex.base.arch.repository.db.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table is named after the class, so renaming it renames the table.
 */
@Entity
data class FaultCauseDataDict(
    @PrimaryKey var id: String = "",
    @ColumnInfo
    var name: String = "",
    var code: String = "",
    var industry: String? = null
)
