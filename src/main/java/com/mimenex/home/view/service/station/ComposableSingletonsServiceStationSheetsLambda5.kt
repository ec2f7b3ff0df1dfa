/*
 * Draws the fixed label "取消" (cancel) with XFTheme's body typography, with no size or color
 * override here.
 */
package com.mimenex.home.view.service.station

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.mimenex.base.theme.XFTheme

@Suppress("FunctionName")
internal object ComposableSingletonsServiceStationSheetsLambda5 {
  @Composable
  fun invoke() {
        Text(
            text = "取消",
            style = XFTheme.typography.body
        )
  }
}
