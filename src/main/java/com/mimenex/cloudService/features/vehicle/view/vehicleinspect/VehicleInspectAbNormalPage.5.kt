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
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.cloudService.model.response.TmVehicleBaseInfoDto
import com.mimenex.cloud_service.R

/**
 * Device information block: a white rounded card with a title row and
 * the terminal code and check time entries.
 */
@Composable
fun DeviceInfoItem(
    vehicleBaseInfo: TmVehicleBaseInfoDto
) {
    // clip keeps children inside the 6dp corners, while background only paints the rounded white
    // fill, so both take the same shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(getXfdp(6)))
            .background(Color.White, RoundedCornerShape(getXfdp(6)))
    ){
        // Stars with 14dp spacers on each side keep the title centred as one group.
        Row(
            modifier =  Modifier
                .fillMaxWidth()
                .padding(top = getXfdp(11)),
            horizontalArrangement =  Arrangement.Center,
            verticalAlignment =  Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services skip these decorative images.
            Image(
                painter =  painterResource(id = R.mipmap.star),
                contentDescription =  null,
                contentScale =  ContentScale.Fit,
            )
            Spacer(modifier = Modifier.width(getXfdp(14)))
            Text(
                text = "设备信息",
                color = Color.Black,
                fontSize = getXfsp(14),
                style =  XFTheme.typography.body
            )
            Spacer(modifier = Modifier.width(getXfdp(14)))
            Image(
                painter =  painterResource(id = R.mipmap.star),
                contentDescription =  null,
                contentScale =  ContentScale.Fit,
            )
        }
        // Inset 17dp on both sides so the divider stops short of the card edges.
        Image(
            painter = painterResource(id = R.mipmap.horizontal_dashed_driver),
            contentDescription = null,
            modifier =  Modifier.padding(start = getXfdp(17), top = getXfdp(8), end = getXfdp(17)),
            contentScale =  ContentScale.Fit
        )
        Column(
            modifier = Modifier
                .padding(horizontal = getXfdp(20))
        ){
            Spacer(modifier = Modifier.height(getXfdp(3)))
            // A null terminal code shows "--" so the row keeps its height; an empty string is not
            // replaced and shows blank.
            VehicleInspectItemArgumentSection(
                label = "设备序列号:",
                value = vehicleBaseInfo.terminalCode ?: "--",
            )
            // createTime is shown as given, with no formatting; only null falls back to "--".
            VehicleInspectItemArgumentSection(
                label = "检测时间:",
                value = vehicleBaseInfo.createTime ?: "--",
            )
            Spacer(modifier = Modifier.height(getXfdp(3)))
        }
    }
}
