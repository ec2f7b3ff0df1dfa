/*
 * Lets a Material 3 date picker select only dates not after now.
 */
package com.mimenex.mine.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates

import java.util.Date

@OptIn(ExperimentalMaterial3Api::class)
class MbrHomePageSelectableDates :SelectableDates{
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        // Read on every call, so the cutoff moves with the clock.
        val toDay = Date().time
        return utcTimeMillis <= toDay
    }


}
