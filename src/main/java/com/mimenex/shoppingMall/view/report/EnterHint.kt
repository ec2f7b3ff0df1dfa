/*
 * Builds the light grey, right-aligned placeholder text that prompts for input in report form
 * fields.
 */
package com.mimenex.shoppingMall.view.report

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import com.mimenex.base.ex.xfsp

/**
 * The text fills the row's width, so TextAlign.End puts it against the right edge; 0XFFCCCCCC is
 * fully opaque grey.
 */
internal val enterHint: @Composable () -> Unit = {
    Text(
        text = "请输入",
        modifier = Modifier
            .fillMaxWidth(),
        color = Color(0XFFCCCCCC),
        fontSize = 14.xfsp,
        textAlign = TextAlign.End
    )
}
