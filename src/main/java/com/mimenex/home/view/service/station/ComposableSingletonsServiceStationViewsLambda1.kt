/*
 * Draws the ic_station_list_navigation drawable stretched to the full size its parent allows;
 * because contentDescription is null, accessibility services give the image no description.
 */
package com.mimenex.home.view.service.station

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.mimenex.home.R

@Suppress("FunctionName")
internal object ComposableSingletonsServiceStationViewsLambda1 {
  @Composable
  fun invoke() {
        Image(
            painter = painterResource(
                id = R.drawable.ic_station_list_navigation
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
  }
}
