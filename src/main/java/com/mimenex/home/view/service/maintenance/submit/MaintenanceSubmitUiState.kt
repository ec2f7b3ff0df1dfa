/*
 * Holds the state of the maintenance submission screen: location, the chosen station and its list,
 * the maintenance mode and its options, and the form fields. Several form fields are var, so they
 * can change in place without copy.
 */
package com.mimenex.home.view.service.maintenance.submit

import com.baidu.location.BDLocation
import com.mimenex.home.model.response.ServiceStationInfo

data class MaintenanceSubmitUiState(
    val inStationMode: Boolean = true,
    val engineCode: String? = null,
    val location: BDLocation? = null,
    val station: ServiceStationInfo? = null,
    val stationItems: List<ServiceStationInfo> = emptyList(),
    val mode: MaintenanceMode = MaintenanceMode.FaultMaintenance,
    val modeItems: List<MaintenanceMode> = mutableListOf(
        MaintenanceMode.FaultMaintenance,
        MaintenanceMode.RegularMaintenance
    ),
    val vehicleHintMode: MaintenanceVehicleHint = MaintenanceVehicleHint.TotalMileage,
    var totalMileage: String? = null,
    var vehicleTime: String? = null,
    val faultCause: String? = null,
    var contacts: String? = null,
    var tel: String? = null,
    var reserveStart: String? = null,
    var workNumber: String? = null
) {
    /**
     * Falls back from totalMileage to vehicleTime and then to "0", treating null and empty alike;
     * for example, totalMileage "" and vehicleTime "3" give "3".
     */
    val mileageOrVehicleTime: String
        get() {
            var editText = totalMileage ?: ""
            if (editText.isEmpty()) {
                editText = vehicleTime ?: ""
                // Reached only when both fields are null or empty, so the result is never empty.
                if (editText.isEmpty()) {
                    editText = "0"
                }
            }
            return editText
        }
}
