package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

// This part of SingleVehiclePage shows two composables: one lays out the three
// oil, mileage and urea summary tiles in a row, and the other draws a single tile
// with a title, a large value, a unit and an icon.
@Composable
fun OilMileageUreaData(
    avgOilConsume: String, // 7天平均油耗
    odometer: String, // 累计里程
    rectant: String // 尿素液位
) {
    // This height is what every tile fills, because each tile's Box uses fillMaxHeight.
    Row(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .height(105.xfdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Values are shown exactly as passed; only the unit text is fixed here.
        SquareDataTemplate(
            title = "7天平均油耗",
            value = avgOilConsume,
            unit = "L/100km",
            icon = R.drawable.ic_avg_oil_custom
        )
        SquareDataTemplate(
            title = "累计里程",
            value = odometer,
            unit = "km",
            icon = R.drawable.ic_accumulated_mileage
        )
        SquareDataTemplate(
            title = "尿素液位",
            value = rectant,
            unit = "%",
            icon = R.drawable.ic_urea_level
        )
    }
}

/**
 * [左上标题]
 * [中间数值]
 * [下面单位]
 * [右下图标]
 */
@Composable
fun SquareDataTemplate(
    title: String, // 标题
    value: String, // 数值
    unit: String, // 单位
    icon: Int // 图标资源
) {
    Box(modifier = Modifier
        .fillMaxHeight()
        .width(105.xfdp),
        contentAlignment = Alignment.TopStart) {
        // Padding comes before background, so the 8 top gap stays outside the white card and the
        // card itself is 8 shorter than the tile.
        Column(
            modifier = Modifier
                .padding(top = 8.xfdp)
                .background(Color.White, RoundedCornerShape(6.xfdp))
                .fillMaxHeight()
                .width(105.xfdp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = title, modifier = Modifier.padding(start = 10.xfdp, top = 5.xfdp), fontSize = 14.xfsp)
            Spacer(modifier = Modifier.height(10.xfdp))
            Text(text = value, modifier = Modifier.padding(start = 10.xfdp, top = 5.xfdp), fontSize = 20.xfsp, fontWeight = FontWeight.SemiBold)
            Text(text = unit, modifier = Modifier.padding(start = 10.xfdp, top = 5.xfdp), fontSize = 13.xfsp, color = Color(0xFF999999))
        }

        // Aligned to the Box's bottom-end, which matches the card's bottom-right corner because
        // the Column fills the same height and width.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .height(30.xfdp)
                .align(Alignment.BottomEnd),
            contentScale = ContentScale.FillBounds
        )
    }
}
