/*
 * Draws the dialog's fixed confirm label in the given theme color at 16 xfsp, as content placed
 * inside a RowScope.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.mimenex.base.ex.xfsp

private class UnBindingConfirmText(
    val themeColor: Color
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            "确认", color = themeColor, fontSize = 16.xfsp
        )
    }
}
