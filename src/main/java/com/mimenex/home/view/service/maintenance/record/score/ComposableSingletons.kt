/*
 * Holds shared row content that shows the submit label text at 15 xfsp.
 */
package com.mimenex.home.view.service.maintenance.record.score

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.mimenex.base.ex.xfsp

internal val lambda1: @Composable RowScope.() -> Unit = {
    Text(text = "提交", fontSize = 15.xfsp)
}
