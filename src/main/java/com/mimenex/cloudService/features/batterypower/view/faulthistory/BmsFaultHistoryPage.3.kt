package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloudService.features.vehicle.view.vehicleanalysis.DividerLineItem
import com.mimenex.cloudService.model.response.BmsFaultInfo

/**故障消息卡片*/
@Composable
fun BmsFaultMsgItem(drivingBehaviorInfo: BmsFaultInfo) {


    // The background is drawn with the rounded shape, and clip keeps children such as the divider
    // inside the same 8dp corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                shape = RoundedCornerShape(8.xfdp)
            )
            .clip(shape = RoundedCornerShape(8.xfdp))
            .clipToBounds(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(
                start = 20.xfdp,
                top = 0.dp,
                end = 21.xfdp,
                bottom = 0.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Modifier order matters here: the first padding sits outside the grey badge as a 5dp
            // gap before the time, while the padding after clip sits inside it around the grade
            // text.
            Text(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 5.xfdp,
                    bottom = 0.dp
                )
                    .background(Color(0xFF585858), RoundedCornerShape(2.xfdp))
                    .clip(RoundedCornerShape(2.xfdp))
                    .padding(
                        horizontal = 8.xfdp,
                        vertical = 2.xfdp,
                    ),
                text = drivingBehaviorInfo.faultGrade.toString(),
                color = Color(0xFFFFFFFF),
                fontSize = 14.xfsp,
                fontWeight = FontWeight.Bold
            )
            // weight(1f) gives the time all remaining row width, so a long value wraps beside the
            // badge. Its 15dp vertical padding sets the header height, since the Row has none.
            Text(
                modifier = Modifier.weight(1f).padding(horizontal = 0.dp, vertical = 15.xfdp),
                text = "故障发生时间:${drivingBehaviorInfo.happenTime}",
                color = Color(0xFF333333),
                fontSize = 14.xfsp,
            )
        }

        DividerLineItem()
        Spacer(modifier = Modifier.height(11.xfdp))
        BmsFaultItemMsg(
            "报警类型：${drivingBehaviorInfo.faultType}",
        )
        BmsFaultItemMsg(
            "报警名称：${drivingBehaviorInfo.faultName}",
        )
        // The extra spaces pad this three-character label so its colon lines up with the
        // four-character labels.
        BmsFaultItemMsg(
            "故障码   ：${drivingBehaviorInfo.faultCode}",
        )

        BmsFaultItemMsg(
            "结束状态：${drivingBehaviorInfo.endState}",
        )
        BmsFaultItemMsg(
            "起始时间：${drivingBehaviorInfo.beginTime}",
        )
        // A null endTime shows "--" instead of the word null that the template would print.
        BmsFaultItemMsg(
            "结束时间：${drivingBehaviorInfo.endTime ?: "--"}",
        )

        Spacer(modifier = Modifier.height(14.xfdp))
    }

}
