/*
 * Draws a fixed confirm label in the given color at font size 16 xfsp, for use inside a Row.
 */
package com.mimenex.home.view.mypowerbattery.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfsp

@Composable
fun RowScope.UnBindingConfirmText(themeColor: Color){
    Text(
        text = "确认", color = themeColor,
        fontSize = 16.xfsp
    )
}
