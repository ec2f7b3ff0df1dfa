package com.mimenex.cloudService.features.vehicle.view.maps

import androidx.compose.material3.SelectableDates

import java.util.Date

class PastSelectableDates : SelectableDates {
    /**
     * Future days are rejected; today's date is still selectable.
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        val now = Date().time
        return utcTimeMillis <= now // 只能选过去
    }
}
