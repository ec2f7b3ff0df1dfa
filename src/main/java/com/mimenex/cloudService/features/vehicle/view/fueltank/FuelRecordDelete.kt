/*
 * Identifies one fuel or charging record to delete; both fields default to null.
 */
package com.mimenex.cloudService.features.vehicle.view.fueltank

data class FuelRecordDelete(
        val engineCode: String? = null ,               // 引擎编号
        val recordId: String? = null
)
