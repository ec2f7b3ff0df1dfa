/*
 * Holds one top-level composable lambda, built once, that draws the prompt 请输入 in opaque light
 * grey (ARGB 0xFFCCCCCC) at 14.xfsp.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfsp

val `lambda-1`: @Composable () -> Unit = @Composable {
    Text(
        text = "请输入",
        color = Color(0xFFCCCCCC),
        fontSize = 14.xfsp,
    )
}
