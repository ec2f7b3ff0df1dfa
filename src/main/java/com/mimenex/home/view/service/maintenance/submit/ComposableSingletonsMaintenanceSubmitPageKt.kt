/*
 * Keeps one shared composable that draws the fixed "提交" label at 15.xfsp, for use as row content.
 */
package com.mimenex.home.view.service.maintenance.submit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.mimenex.base.ex.xfsp

object ComposableSingletonsMaintenanceSubmitPageKt {
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = "提交",
      fontSize = 15.xfsp
    )
  }
}
