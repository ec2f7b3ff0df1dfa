package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.getXfsp
import com.mimenex.cloud_service.R

object `ComposableSingletons$SingleVehiclePageKt` {
    // 下拉按钮图标
    internal val lambda_1: @Composable (() -> Unit) = @Composable {
        Image(painter = painterResource(R.mipmap.btn_down), contentDescription = "Toggle Dropdown")
    }

    // 搜索框提示文字
    internal val lambda_2: @Composable (() -> Unit) = @Composable {
        // The leading FF is alpha, so the grey is fully opaque; size uses xfsp, not plain sp.
        Text(text = "请输入搜索内容", color = Color(0xFF999999), fontSize = 14.xfsp)
    }
}
