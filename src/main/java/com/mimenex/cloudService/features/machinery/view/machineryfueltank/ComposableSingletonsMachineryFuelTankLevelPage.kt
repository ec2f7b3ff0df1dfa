/*
 * Holds one composable lambda in a singleton object, so every reference reuses that same instance
 * instead of building a new lambda, and the arrow image is drawn from the white arrow mipmap.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.mimenex.cloud_service.R

object ComposableSingletonsMachineryFuelTankLevelPage {
    // Arrow icon shown on the dropdown toggle
    internal val toggleDropdownIcon: @Composable () -> Unit = {
        Image(
            painterResource(R.mipmap.arrow_white),
            contentDescription = "Toggle Dropdown"
        )
    }
}
