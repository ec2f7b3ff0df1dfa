package com.mimenex.cloudService.features.vehicle.view.fueltank

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.mimenex.cloud_service.R

/**
 * The lambda lives once in this object, so every caller shares one instance.
 */
internal object `ComposableSingletons$FuelTankLevelPageKt` {
    // Arrow icon shown on the dropdown toggle
    internal val lambda_1: @Composable () -> Unit = {
        Image(painter = painterResource(R.mipmap.arrow_white), contentDescription = "Toggle Dropdown")
    }
}
