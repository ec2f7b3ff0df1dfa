/*
 * Next scheduled maintenance: items, due mileage and due time, all nullable strings.
 */
package com.mimenex.cloudService.model.response

data class MaintenancePlan(
    val maintenContents: String? = null,  // 保养项目
    val nextMileage: String? = null,      // 下次保养里程
    val nextTime: String? = null          // 下次保养时间
)
