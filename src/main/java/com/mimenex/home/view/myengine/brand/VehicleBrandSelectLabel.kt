/*
 * Shows the fixed vehicle-brand-name label in a fixed color, sized through getXfsp(14).
 */
package com.mimenex.home.view.myengine.brand

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.getXfsp

@Composable
fun VehicleBrandSelectLabel() {


    val textLabelName = "整车品牌名称"

    Text(
        text = textLabelName,
        color= Color(4291611852),
        fontSize = getXfsp(14)
    )
}
