package com.mimenex.cloudService.features.machinery.view.machineryinspect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.cloud_service.R

@Composable
fun DisclaimerItem() {
    //免责声明
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = getXfdp(20))
            .clip(RoundedCornerShape(getXfdp(6)))
            .background(Color.White, RoundedCornerShape(getXfdp(6)))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = getXfdp(11)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same star image sits on both sides of the title. A null content description
            // marks it as decorative.
            Image(
                painter = painterResource(id = R.mipmap.star),
                null,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(getXfdp(14)))
            Text(
                text = "免责声明",
                color = Color.Black,
                fontSize = getXfsp(14),
                style = XFTheme.typography.body
            )
            Spacer(modifier = Modifier.width(getXfdp(14)))
            Image(
                painter = painterResource(id = R.mipmap.star),
                null,
                contentScale = ContentScale.Fit
            )
        }

        // The dashed divider is inset 17 on each side and sits 8 below the title row.
        Image(painter = painterResource(id = R.mipmap.horizontal_dashed_driver),
            null,
            modifier = Modifier.padding(
                start = getXfdp(17),
                end = getXfdp(17),
                top = getXfdp(8)
            ), contentScale = ContentScale.Fit
        )

        Column(
            modifier = Modifier.padding(horizontal = getXfdp(20))
        ) {
            Spacer(modifier = Modifier.height(getXfdp(3)))
            Text(
                text = "本检测报告仅供车辆检测维修提供参考。本报告提供的车辆运行数据均为静态数据，详细的动态诊断数据可使用专业的维修设备读取，本产品不对由此产生的任何事故和故障承担责任!",
                style = TextStyle(fontSize = getXfsp(26))
            )
            Spacer(modifier = Modifier.height(getXfdp(3)))
        }
    }
}
