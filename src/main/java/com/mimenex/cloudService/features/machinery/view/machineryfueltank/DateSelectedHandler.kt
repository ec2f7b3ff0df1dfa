/*
 * Handles a date picked from the dropdown picker. It first closes the picker by clearing the
 * shared expanded flag, then stores the date in the view model as a "yyyy-MM-dd HH:mm:ss" string.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import androidx.compose.runtime.MutableState
import com.mimenex.base.ex.toDateString
import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel
import java.util.Date

class DateSelectedHandler(
    private val expanded: MutableState<Boolean>,
    private val maFuelTankLevelViewModel: MachineryFuelTankLevelViewModel,
) : (Date) -> Unit {
    override operator fun invoke(it: Date) {
        expanded.value = false
        maFuelTankLevelViewModel.addFuelRecordTime.value = it.toDateString("yyyy-MM-dd HH:mm:ss")
    }
}
