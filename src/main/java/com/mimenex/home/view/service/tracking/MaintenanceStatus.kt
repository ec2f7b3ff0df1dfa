/*
 * Maps numeric maintenance status codes to display messages, either by looking up a code or as an
 * ordered list of stages.
 */
package com.mimenex.home.view.service.tracking

enum class MaintenanceStatus(val code: Int, val message: String) {

    WaitingAccept(0, "待接受"),
    DispatchAccepted(10, "派工接收"),
    MaintenanceDepart(20, "维修出发"),
    MaintenanceArrived(30, "到达"),
    MaintenanceCompleted(40, "维修完成"),
    MaintenanceEvaluation(50, "服务评价"),
    Rejected(60, "已拒绝"),
    Abandoned(70, "已放弃"),
    CancelledByAgent(80, "坐席主动撤单"),
    WaitingDispatch(90, "待派工");

    companion object {
        fun forValue(code: Int?): String {
            // Null or unknown codes, such as 35, give an empty string.
            return entries.firstOrNull { it.code == code }?.message ?: ""
        }

        /**
         * Only codes 10 to 50, in order; all other statuses are left out.
         */
        fun statusMessages() =
            listOf(
                DispatchAccepted,
                MaintenanceDepart,
                MaintenanceArrived,
                MaintenanceCompleted,
                MaintenanceEvaluation
            ).map { it.message }
    }
}
