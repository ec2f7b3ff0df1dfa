/*
 * Holds two composable lambdas as top-level values: a dropdown arrow image and grey placeholder
 * text for a search field.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

/**
 * The second Image argument is the content description that accessibility services read aloud.
 */
internal val toggleDropdownIcon: @Composable () -> Unit = {
    Image(
        painterResource(id = R.mipmap.btn_down),
        "Toggle Dropdown"
    )
}

internal val searchPlaceholder: @Composable () -> Unit = {
    Text("请输入搜索内容", color = Color(0xFF999999), fontSize = 14.xfsp)
}
