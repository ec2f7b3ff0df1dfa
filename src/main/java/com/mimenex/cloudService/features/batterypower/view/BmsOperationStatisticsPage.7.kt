package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

// 充放电切换控件
@Composable
fun LabelValueItem(
    isTimeSelect:Int,
    onTimeClick: () -> Unit ={},
    onMileageClick: () -> Unit ={},
){
    // Only isTimeSelect == 1 selects the left (charging) side; every other value, including 0,
    // selects the right (discharge) side. The two halves share the width equally.
    Row(
        modifier = Modifier
            .padding(top = 96.xfdp)
            .fillMaxWidth()
            .height(33.xfdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left section
        Row( modifier = Modifier
            .weight(1f)
            .width(45.xfdp)
            .clickable(onClick = onTimeClick)
            ,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The ic_bms_charging image marks whichever side is selected and ic_bms_discharge the
            // other, so the two images swap as the selection changes.
            Image(
                painter = painterResource(  if (isTimeSelect == 1) R.mipmap.ic_bms_charging  else R.mipmap.ic_bms_discharge),
                contentDescription =   "" ,
            )
            // Selected text is drawn in 0xff333333 and unselected text in 0xff666666.
            Text(  text = "充电",
                modifier = Modifier.padding(start = 6.xfdp),
                color = if (isTimeSelect == 1) Color(0xff333333) else Color(0xff666666),
                fontSize = 15.xfsp, )
        }
        // Right section
        Row( modifier = Modifier
            .weight(1f)
            .width(45.xfdp)
            .clickable(onClick = onMileageClick)
            ,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This is the mirror of the left side's condition, so exactly one side is highlighted
            // at a time.
            Image(
                painter = painterResource(  if (isTimeSelect == 1)  R.mipmap.ic_bms_discharge else  R.mipmap.ic_bms_charging),
                contentDescription =  "" ,
            )
            Text(  text = "放电",
                modifier = Modifier.padding(start = 10.xfdp),
                color = if (isTimeSelect == 1) Color(0xff666666) else Color(0xff333333),
                fontSize = 15.xfsp, )
        }
    }
}
