/*
 * Draws a short light-grey input prompt, 14 units via xfsp, aligned to the trailing edge of its
 * row.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.mimenex.base.ex.xfsp

@Composable
private fun AddMotorcadeInputPrompt() {
    Text(
        text = "  请输入",
        fontSize = 14.xfsp,
        color = Color(0xFFCCCCCC),
        textAlign = TextAlign.End,
        modifier = Modifier.fillMaxWidth()
    )
}
