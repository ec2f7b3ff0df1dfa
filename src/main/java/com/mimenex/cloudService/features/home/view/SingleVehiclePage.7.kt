package com.mimenex.cloudService.features.home.view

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

// Tappable tile showing the static map image on the home page.
@Composable
fun LocationMapItem(modifier: Modifier = Modifier,click: () -> Unit) {
    // The clip uses the same 6dp radius as the background, so the image's corners are cut to the
    // rounded shape instead of covering it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White, RoundedCornerShape(6.xfdp))
            .clip(RoundedCornerShape(6.xfdp))
            .clipToBounds()
            .debouncedClickable {
                click.invoke()
            },
        contentAlignment = androidx.compose.ui.Alignment.TopStart,
    ) {
        // FillBounds stretches the picture to the tile's exact size and ignores its aspect ratio,
        // so a tile of a different shape distorts it.
        Image(
            painter = painterResource(R.mipmap.map_for_cloud_home_page),
            contentDescription = "云服务首页地图位置显示图片",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}

// Row with the plate number and a link to bind more engines.
@Composable
fun ShowLicenseAndBindEngine(plateNumber: String,click: () -> Unit) {
    val modifier = Modifier
        .padding(start = 10.xfdp, top = 15.xfdp, end = 10.xfdp)
        .fillMaxWidth()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("车牌号：", fontSize = 15.xfsp)
        Text(plateNumber, fontSize = 15.xfsp)
        // The weighted spacer takes all leftover width, pushing the link to the row's end.
        Spacer(Modifier.weight(1f))
        // Plain clickable, unlike the map tile's debouncedClickable, so every tap invokes click.
        Text("绑定更多发动机>", fontSize = 15.xfsp, modifier = Modifier.clickable {
            click.invoke()
        }, color = Color.Red)
    }
}
