/*
 * Shows the btn_down mipmap as a dropdown toggle icon, with a content description for
 * accessibility services.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.mimenex.cloud_service.R

@Composable
internal fun MotorcadeDropdownIcon() {
    Image(
        painter = painterResource(id = R.mipmap.btn_down),
        contentDescription = "Toggle Dropdown"
    )
}
