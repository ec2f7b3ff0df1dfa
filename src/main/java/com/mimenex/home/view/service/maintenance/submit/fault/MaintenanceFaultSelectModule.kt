/*
 * Shared constant holder for the fault selection screen.
 */
package com.mimenex.home.view.service.maintenance.submit.fault

object MaintenanceFaultSelectModule {

    /**
     * 传递故障原因的KEY
     */
    const val MAINTENANCE_FAULT_KEY = "fault_cause_key"
}
