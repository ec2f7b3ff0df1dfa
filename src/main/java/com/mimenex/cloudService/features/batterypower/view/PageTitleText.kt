/*
 * Black pager title: page 0 shows the engine number label, and every other page shows the battery
 * VIN label.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun PageTitleText(page: Int) {
    Text(
        text = if (page == 0) "发动机编号" else "动力电池VIN码",
        color = Color.Black,
    )
}
