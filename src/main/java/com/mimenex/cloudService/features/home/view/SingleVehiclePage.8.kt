package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.cloud_service.R

@Composable
fun StatusBarTitle(supportMotorcade:Boolean,click: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.getXfdp())
            .background(Color.White),
        contentAlignment = Alignment.TopStart // 内容默认以左上角为基准
    ) {
        // When false, the header shows only the centred title and `click` is never called.
        if (supportMotorcade) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart) // 垂直居中
                    .padding(start = 15.getXfdp()), // 左侧间距
                horizontalArrangement = Arrangement.Start, // 左对齐
                verticalAlignment = Alignment.CenterVertically // 垂直居中
            ) {
                // Padding is applied before size, so the icon stays 16 but its slot grows to 31 by
                // 22 (13+16+2 wide, 4+16+2 tall), and it starts 28 from the left edge.
                Image(
                    painter = painterResource(id = R.mipmap.home_switch),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 13.getXfdp(), top = 4.getXfdp(), end = 2.getXfdp(), bottom = 2.getXfdp())
                        .size(16.getXfdp())
                )
                // Only this label reacts to taps, not the icon beside it.
                Text(
                    text = "车队",
                    modifier = Modifier.clickable {
                        click()
                    },
                    fontSize = 15.getXfsp()
                )
            }
        }
        // Drawn last in the Box, so the title sits above the fleet row if they ever overlap.
        Text(
            text = "云服务",
            modifier = Modifier.align(Alignment.Center),
            fontSize = 18.getXfsp(),
            fontWeight = FontWeight.W700
        )
    }
}
