/*
 * Maintenance notice pairing a record id with its items, both nullable.
 */
package com.mimenex.cloudService.model.response

data class MaintenanceMsg(
    val id: Int? = null,                        // 保养通知记录id
    val maintenContent: String? = null,          // 保养项目
)
