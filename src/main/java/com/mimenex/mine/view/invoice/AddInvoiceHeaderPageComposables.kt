/*
 * Holds a single reusable placeholder text, stored as a value so it can be passed directly to any
 * parameter that expects a no-argument composable lambda.
 */
package com.mimenex.mine.view.invoice

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.mimenex.base.ex.xfsp

/**
 * 发票抬头
 */
object AddInvoiceHeaderPageComposables {
    /**
     * Fills the full width and aligns to the end, so the text sits at the trailing edge.
     */
    @JvmField
    val inputPlaceholder: @Composable () -> Unit = {
        Text(
            "请输入",
            Modifier.fillMaxWidth(),
            Color(4291611852),
            fontSize = 14.xfsp,
            textAlign = TextAlign.End,
        )
    }
}
