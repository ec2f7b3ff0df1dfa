/*
 * Handles a date chosen in the picker: it first closes the dropdown through the shared expanded
 * state, then writes the date into the view model's addGasMaintenanceRecordTime as a yyyy-MM-dd
 * string, meaning a four-digit year, two-digit month and two-digit day joined by hyphens.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

import androidx.compose.runtime.MutableState
import com.mimenex.base.ex.toDateString
import com.mimenex.cloudService.features.gasmachinery.vm.AddGasMaintenanceRecordViewModel
import java.util.Date

internal class DatePickedAction(
    private val expanded: MutableState<Boolean>,
    private val addGasMaintenanceRecordViewModel: AddGasMaintenanceRecordViewModel,
) : (Date) -> Unit {
    override fun invoke(it: Date) {
        //关闭
        expanded.value = false
        // 设置选择的日期
        addGasMaintenanceRecordViewModel.addGasMaintenanceRecordTime.value =
            it.toDateString("yyyy-MM-dd")
    }
}
