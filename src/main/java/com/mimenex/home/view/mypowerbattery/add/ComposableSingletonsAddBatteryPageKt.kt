/*
 * Holds two composable text lambdas that are created once and then reused. The white submit label
 * has a RowScope receiver, and the grey hint about how the VIN is obtained has no receiver.
 */
package com.mimenex.home.view.mypowerbattery.add

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfsp

/**
 * Composable lambda instances used by AddBatteryPage.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsAddBatteryPageKt {
  /**
   * Text of the submit button.
   */
  internal val lambda_1: @Composable() (RowScope.() -> Unit) =
      composableLambdaInstance(532482423, false) @Composable { _: RowScope ->
    Text(
      text = "提交",
      color = Color.White,
      fontSize = 15.xfsp,
    )
  } as @Composable() (RowScope.() -> Unit)

  /**
   * Hint text telling how the VIN is obtained.
   */
  internal val lambda_2: @Composable() (() -> Unit) =
      composableLambdaInstance(-2072709948, false) @Composable {
    // The hint uses the opaque grey 0xFF999999 at size 14, one step below the 15-sized white
    // submit label.
    Text(
      text = "通过扫描电池二维码获取",
      color = Color(0xFF999999),
      fontSize = 14.xfsp,
    )
  } as @Composable() (() -> Unit)
}
