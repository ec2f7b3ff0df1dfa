/*
 * Decides whether every scanner form element is shown by combining the industry, engine-series and
 * vehicle-date checks.
 */
package com.mimenex.home.view.scanner

import com.mimenex.unitrade.utils.DateUtils

public object ScannerFormsHelper {

    fun isCarTimeUnvalid(carTime: String): Boolean {
        // An empty date counts as valid, so a missing carTime never hides elements.
        if (carTime.isEmpty()) return false
        // 2023-11-30 23:59:59.999 (UTC+8)
        return DateUtils.dateStr2TimeStamp(carTime, "yyyy-MM-dd") <= 1701359999999
    }

    /**
     * This is true only for the heavy-truck industry, an in-range engine series, and a carTime
     * after the cutoff or absent; a null carTime becomes empty and passes, while "2023-11-30"
     * fails.
     */
    fun isRenderAllElements(uiState: ScannerFormsUiState): Boolean {
        return IndustryTypeEnum.isHeavyTrucks(uiState.industry)
                && isEngineModelInMaintenanceVoucherScope(uiState.engineSeries)
                && !isCarTimeUnvalid(uiState.carTime ?: "")
    }

    fun isVehiclePurposeInSubmitScope(purpose: String?): Boolean {
        return VehiclePurposeEnum.isVehicleInRange(purpose)
    }

    fun isEngineModelInMaintenanceVoucherScope(engineModel: String?): Boolean {
        return SpecialEngineModel.isModelInRange(engineModel)
    }


}
