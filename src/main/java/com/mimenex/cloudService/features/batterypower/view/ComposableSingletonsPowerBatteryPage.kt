/*
 * Keeps two fixed composable lambdas: a dropdown toggle icon drawn from a mipmap resource, and a
 * grey search placeholder.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.xfsp

object ComposableSingletonsPowerBatteryPage {
  internal val toggleDropdownIcon: @Composable (() -> Unit) = {
      Image(
          painterResource(com.mimenex.cloud_service.R.mipmap.btn_down),
          "Toggle Dropdown")
  }

  /**
   * The text is a Chinese prompt to enter search content, shown in grey 0xFF999999 at size 14 via
   * xfsp.
   */
  internal val searchPlaceholder: @Composable (() -> Unit) = {
      Text(
          "请输入搜索内容",
          color = Color(0xFF999999),
          fontSize = 14.xfsp
      )
  }
}
