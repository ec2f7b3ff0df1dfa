/*
 * Draws a fixed prompt asking for input, in opaque light gray (ARGB 0xFFCCCCCC) at size 14 via the
 * xfsp extension.
 */
package com.mimenex.home.view.service.station

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfsp

@Suppress("FunctionName")
internal object ComposableSingletonsServiceStationPageLambda1 {
  @Composable
  fun invoke() {
        Text(
            text = "请输入",
            color = Color(0xFFCCCCCC),
            fontSize = 14.xfsp
        )
  }
}
