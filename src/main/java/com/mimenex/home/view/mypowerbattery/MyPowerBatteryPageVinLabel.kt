/*
 * Supplies the grey "VIN" caption as a ready-made composable lambda, sized 14 in the project's
 * xfsp unit.
 */
package com.mimenex.home.view.mypowerbattery

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfsp

val myPowerBatteryPageVinLabel: @Composable () -> Unit = {
    Text(
        text = "VIN",
        color = Color(0xFF999999),
        fontSize = 14.xfsp,
    )
}
