/*
 * Holds one composable lambda, exposed as a plain static field by @JvmField, that draws fixed
 * light grey text at 14 xfsp.
 */
package com.mimenex.home.view.service.maintenance.submit.fault

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfsp

internal object ComposableSingletonsMaintenanceFaultSelectPageKt {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        Text("输入关键字搜索更多", color = Color(0xFFCCCCCC), fontSize = 14.xfsp)
    }
}
