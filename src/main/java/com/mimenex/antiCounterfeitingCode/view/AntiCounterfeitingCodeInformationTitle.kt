/*
 * Defines a composable lambda value that draws one fixed prompt line across the full width,
 * start-aligned.
 */
package com.mimenex.antiCounterfeitingCode.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.mimenex.base.ex.xfsp

val AntiCounterfeitingCodeInformationTitle = @Composable {
    Text(
        text = "扫码或输入商品防伪码",
        modifier = Modifier.fillMaxWidth(),
        color = Color(0xFFCCCCCC),
        fontSize = 14.xfsp,
        textAlign = TextAlign.Start
    )
}
