package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

@Composable
fun LocationMapItem(
    modifier: Modifier = Modifier,
    click: () -> Unit
) {
    // Order matters here: clip comes after the rounded background, so the stretched image is cut
    // to the 6-unit corners. The click handler comes after clip, so the tap area follows the same
    // shape.
    val mapItemModifier = Modifier
        .fillMaxSize()
        .background(Color.White, shape = RoundedCornerShape(6.xfdp))
        .clip(RoundedCornerShape(6.xfdp))
        .clipToBounds()
        .debouncedClickable { click() }
    // The caller's modifier runs first, so its size and padding set the bounds that fillMaxSize
    // then fills.
    Box(
        modifier = modifier.then(mapItemModifier),
        contentAlignment = Alignment.TopStart
    ) {
        //地图
        Image(
            painter = painterResource(R.mipmap.map_for_cloud_home_page),
            contentDescription = "云服务首页地图位置显示图片",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}



@Composable
fun ShowLicenseAndBindEngine(plateNumber: String,click: () -> Unit) {
    val top = 15.xfdp
    val start = 10.xfdp
    val end = 10.xfdp
    //车牌号
    Row(
        Modifier
            .padding(start = start, top = top, end = end)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "车牌号：",
            fontSize = 15.xfsp
        )
        Text(
            text = plateNumber,
            fontSize = 15.xfsp
        )
        // The weighted spacer takes all the leftover width, which pushes the link text to the end
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        // This uses plain clickable rather than debouncedClickable, so every tap calls click.
        Text(
            text = "绑定更多发动机>",
            modifier = Modifier.clickable { click() },
            color = Color.Red,
            fontSize = 15.xfsp
        )
    }
}
