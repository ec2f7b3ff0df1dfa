/*
 * Renders a black text title for a page index: page 0 gets the first label, and every other index
 * gets the second.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun EngineCodeSwitchTitle(page: Int) {
    Text(
        text = if (page == 0) "发动机编号" else "动力电池VIN码",
        color = Color.Black,
    )
}
