package com.mimenex.home.view.scanner.dealer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfsp

// Placeholder text shown in the dealer search field
internal val DefaultTextAttentionFieldHint: @Composable () -> Unit = {
    Text(
        text = "输入关键字搜索更多",
        color = Color(0xFFCCCCCC),
        fontSize = 14.xfsp
    )
}
