/*
 * Date-picker rule that allows only days up to the present.
 */
package com.mimenex.cloudService.features.vehicle.view.maps

import androidx.compose.material3.SelectableDates

import java.util.Date
import java.util.TimeZone

class PastSelectableDates : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        val now = Date().time
        // Adding the local offset moves the cutoff by that offset: in UTC+8 it is 8 hours later,
        // so today's local date stays selectable.
        return utcTimeMillis <= now + TimeZone.getDefault().getOffset(now) // 只能选过去
    }
}
