package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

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
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.cloud_service.R

// A composable that draws the vehicle inspection disclaimer box,
// with its title row, dashed divider and notice text.
@Composable
fun DisclaimerItem() {
    // Padding comes before clip and background, so the 20 bottom gap lies outside the white
    // rounded card and spaces it from what follows.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.xfdp)
            .clip(RoundedCornerShape(6.xfdp))
            .background(color = Color.White, shape = RoundedCornerShape(6.xfdp))
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 11.xfdp)
        ) {
            // Decorative only; a null description keeps accessibility services from announcing it.
            Image(
                painter = painterResource(R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(14.xfdp))
            // Equal spacers on both sides keep the title centred between the two decorative stars.
            Text("免责声明", style = XFTheme.typography.body, fontSize = 14.xfsp, color = Color.Black)
            Spacer(modifier = Modifier.width(14.xfdp))
            Image(
                painter = painterResource(R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }
        // The 17 start and end insets keep the divider off the card's rounded edges.
        Image(
            painter = painterResource(R.mipmap.horizontal_dashed_driver),
            modifier = Modifier.padding(start = 17.xfdp, top = 8.xfdp, end = 17.xfdp),
            contentScale = ContentScale.Fit,
            contentDescription = null
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = 20.xfdp)
        ) {
            Spacer(Modifier.height(3.xfdp))
            Text("本检测报告仅供车辆检测维修提供参考。本报告提供的车辆运行数据均为静态数据，详细的动态诊断数据可使用专业的维修设备读取，本产品不对由此产生的任何事故和故障承担责任!", style = TextStyle(lineHeight = 26.xfsp))
            // The inner column has no bottom padding and the outer gap sits outside the card, so
            // this spacer is the only room between the text and the card's lower edge.
            Spacer(Modifier.height(3.xfdp))
        }
    }
}
