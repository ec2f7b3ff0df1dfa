/*
 * Holds two shared composable lambdas: the first draws the station-list navigation icon, and the
 * second forwards to an empty composable.
 */
package com.mimenex.home.view.service.station

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
object ComposableSingletonsServiceStationViewsKt {
  internal val lambda_1: @Composable () -> Unit = {
      ComposableSingletonsServiceStationViewsLambda1.invoke()
  }

  internal val lambda_2: @Composable () -> Unit = {
      ComposableSingletonsServiceStationViewsLambda2.invoke()
  }
}
