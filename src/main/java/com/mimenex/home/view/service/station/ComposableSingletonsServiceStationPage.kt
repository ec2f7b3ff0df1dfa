/*
 * Holds one shared composable lambda that delegates to
 * ComposableSingletonsServiceStationPageLambda1 to draw the input prompt.
 */
package com.mimenex.home.view.service.station

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
object ComposableSingletonsServiceStationPageKt {
  internal val lambda_1: @Composable () -> Unit = {
      ComposableSingletonsServiceStationPageLambda1.invoke()
  }
}
