/*
 * Supplies white text at size 15 for a Row-scoped slot, held as a lambda value so it can be passed
 * directly as composable content.
 */
package com.mimenex.home.view.mypowerbattery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfsp

val myBatteryViewsAddLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "添加",
        color = Color.White,
        fontSize = 15.xfsp,
    )
}
