/*
 * Reusable composable lambdas for the single-vehicle page: a dropdown arrow image and a grey
 * search placeholder.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

val toggleDropdownIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.mipmap.btn_down),
        contentDescription = "Toggle Dropdown"
    )
}
val searchPlaceholder: @Composable () -> Unit = {
    Text(
        text = "请输入搜索内容",
        color =Color(0xFF999999),
        fontSize = 14.xfsp
    )
}
