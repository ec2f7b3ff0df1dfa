/*
 * Holds one composable lambda in a top-level value, so a single instance is shared. It draws the
 * white arrow image used as a dropdown toggle.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.mimenex.cloud_service.R

internal val toggleDropdownIcon: @Composable () -> Unit = {
    Image(
        painter =
            painterResource(
                id = R.mipmap.arrow_white
            ),
        contentDescription = "Toggle Dropdown"
    )
}
