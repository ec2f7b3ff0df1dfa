/*
 * Supplies a no-op composable; calling it adds no nodes to the composition.
 */
package com.mimenex.home.view.service.station

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal object ComposableSingletonsServiceStationSheetsLambda4 {
  // Renders nothing.
  @Composable
  fun invoke() {
  }
}
