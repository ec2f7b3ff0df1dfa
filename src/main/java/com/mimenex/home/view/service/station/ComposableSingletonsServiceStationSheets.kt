/*
 * Holds five shared composable lambdas, each forwarding to its numbered
 * ComposableSingletonsServiceStationSheetsLambda object: numbers 1, 2 and 4 draw nothing, while 3
 * and 5 draw a cancel label.
 */
package com.mimenex.home.view.service.station

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("FunctionName")
object ComposableSingletonsServiceStationSheetsKt {
  internal val lambda_1: @Composable () -> Unit = {
      ComposableSingletonsServiceStationSheetsLambda1.invoke()
  }

  internal val lambda_2: @Composable () -> Unit = {
      ComposableSingletonsServiceStationSheetsLambda2.invoke()
  }

  /**
   * The RowScope receiver lets this lambda fill row-content slots; the body ignores the receiver.
   */
  internal val lambda_3: @Composable RowScope.() -> Unit = {
      ComposableSingletonsServiceStationSheetsLambda3.invoke()
  }

  internal val lambda_4: @Composable () -> Unit = {
      ComposableSingletonsServiceStationSheetsLambda4.invoke()
  }

  internal val lambda_5: @Composable RowScope.() -> Unit = {
      ComposableSingletonsServiceStationSheetsLambda5.invoke()
  }
}
