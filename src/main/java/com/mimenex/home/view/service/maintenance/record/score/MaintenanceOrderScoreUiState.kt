package com.mimenex.home.view.service.maintenance.record.score

/**
 * <维修工单评分页> 对应 ViewModel 的 UI 状态。
 *
 */
data class MaintenanceOrderScoreUiState(

    /** 评分（Level）的分值 **/
    val level: ScoreLevel,

    /** 总共该类型的分值列表 **/
    val levelItems: List<ScoreLevel>,

    /** 是否勾选情况（Status）的状态 **/
    val status: ScoreStatus,

    /** 是否勾选情况（Status）的列表 **/
    val statusItems: List<ScoreStatus>,

    /** 是否预约取车（Appointment）的状态 **/
    val appointment: ScoreAppointment,

    /** 是否预约取车（Appointment）的列表 **/
    val appointmentItems: List<ScoreAppointment>,
)
