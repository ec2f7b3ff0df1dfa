/*
 * Renders grey placeholder text for a search input, sized at 14 through the xfsp extension.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfsp

@Composable
internal fun MotorcadeSearchPlaceholder() {
    Text(text = "请输入搜索内容", color = Color(0xFF999999), fontSize = 14.xfsp)
}
