/*
 * A composable label for one dialog page, drawn as black text.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class EngineCodeSwitchDialogPageLabel(private val page: Int) {
    @Composable
    operator fun invoke() {
        // Page 0 gets the engine-number text, and any other page gets the power-battery VIN text,
        // which with two pages means page 1.
        Text(text = if (page == 0) "发动机编号" else "动力电池VIN码", color = Color.Black)
    }
}
