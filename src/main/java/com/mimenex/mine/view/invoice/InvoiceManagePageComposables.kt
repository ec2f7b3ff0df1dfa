/*
 * Provides two fixed text labels as composable lambda values. Both are centered at 12 xfsp and
 * differ only in text and color, so callers can pass either one to the same kind of slot.
 */
package com.mimenex.mine.view.invoice

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.mimenex.base.ex.xfsp

/**
 * 发票管理
 */
object InvoiceManagePageComposables {

    /**
     * No modifier is set, so the centering applies within the text's own measured width unless the
     * surrounding layout gives it more room.
     */
    @JvmField
    val setDefaultLabel: @Composable () -> Unit = {
        Text(
            "设置默认",
            color = Color(4293263378),
            fontSize = 12.xfsp,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Centered 12-xfsp label for the delete action, with the same layout as setDefaultLabel.
     */
    @JvmField
    val deleteLabel: @Composable () -> Unit = {
        Text(
            "删除",
            color = Color(4294967295),
            fontSize = 12.xfsp,
            textAlign = TextAlign.Center,
        )
    }
}
