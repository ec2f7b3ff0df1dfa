/*
 * Holds one maintenance record from the server. It derives two values on each read: whether
 * feedback is still allowed, from repairFinishTime against the current clock, and a status
 * message, from maintenanceState.
 */
package com.mimenex.home.model.response

import com.blankj.utilcode.util.TimeUtils
import com.mimenex.home.view.service.tracking.MaintenanceStatus

/**
 * description ：维修信息
 */
class EngineMaintenanceInfo(
    val computeUnit: String? = null,
    val engineCode: String? = null,
    val maintenanceState: Int? = null,
    val maintenanceTime: String? = null,
    val repairFinishTime: String? = null,
    val maintenanceType: Int? = null,
    val repairDes: String? = null,
    val serviceCode: String? = null,
    val serviceStation: String? = null,
    val useTime: String? = null,
    val workNumber: String? = null
) {

    /**
     * 是否可以进行维保满意度评价
     */
    val isFeedbackEligible: Boolean
        get() = !repairFinishTime.isNullOrEmpty() && System.currentTimeMillis() - TimeUtils.string2Millis(
            repairFinishTime
        ) <= SCORE_OVERTIME_MILLIS

    /**
     * Recomputed on every access by passing the nullable state to MaintenanceStatus.
     */
    val maintenanceStatusMessage: String
        get() = MaintenanceStatus.forValue(maintenanceState)

    companion object {
        // A finish time two days ago gives 172800000 ms, which is no more than 259200000, so
        // feedback is allowed. Because this is a var, changing it affects every instance.
        var SCORE_OVERTIME_MILLIS: Long = 3L * 24 * 60 * 60 * 1000 // 3天
    }
}
