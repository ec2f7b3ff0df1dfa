/*
 * Composable lambda drawing one fixed label in opaque grey (0xFF999999), sized by getXfsp(14).
 */
package com.mimenex.home.view.myengine

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.getXfsp

/**
 * The label is kept as a value, so callers can pass it as a composable slot or invoke it directly.
 */
val myEnginePageEngineCodeLabel: @Composable () -> Unit = {
    val xfsp = getXfsp(14)
    Text(
        text = "发动机编码",
        color = Color(0xFF999999),
        fontSize = xfsp
    )
}
