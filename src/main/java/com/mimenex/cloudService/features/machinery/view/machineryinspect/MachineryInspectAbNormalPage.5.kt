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
import androidx.compose.ui.unit.dp
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.cloudService.model.response.TmVehicleBaseInfoDto
import com.mimenex.cloud_service.R

// Device information card: a starred title, a dashed divider and the
// serial number and check time rows.
@Composable
fun DeviceInfoItem(
    vehicleBaseInfo: TmVehicleBaseInfoDto
) {

    // Clipping and background use the same 6 xfdp rounded shape, so the children are cut to the
    // same corners the white fill draws.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(6.xfdp))
            .background(color = Color.White,shape = RoundedCornerShape(6.xfdp))
        ,

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Centered arrangement with equal 14 xfdp spacers on both sides keeps the title midway
        // between the two stars.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 11.xfdp)
            ,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The stars and the divider pass a null contentDescription, so accessibility services
            // skip them and only the title text is read.
            Image(
                painter = painterResource(R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(14.xfdp))
            Text(
                modifier = Modifier
                ,
                text = "设备信息",
                color = Color.Black,
                fontSize = 14.xfsp,
                style = XFTheme.typography.body,
            )
            Spacer(modifier = Modifier.width(14.xfdp))
            Image(
                painter = painterResource(R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )

        }

        Image(
            modifier = Modifier
                .padding(start = 17.xfdp, top = 8.xfdp, end = 17.xfdp)
                ,
            painter = painterResource(R.mipmap.horizontal_dashed_driver),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 20.xfdp, vertical = 0.dp)
            ,

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
        ) {

            // Matching 3 xfdp spacers above and below give the two rows equal top and bottom inset
            // inside the card.
            Spacer(modifier = Modifier.height(3.xfdp))

            // A null serial number or check time is shown as "--", so the row still renders with a
            // value instead of being left empty.
            VehicleInspectItemArgumentSection(
                title = "设备序列号:",
                value = vehicleBaseInfo.terminalCode ?: "--"
            )

            VehicleInspectItemArgumentSection(
                title = "检测时间:",
                value = vehicleBaseInfo.createTime ?: "--"
            )

            Spacer(modifier = Modifier.height(3.xfdp))
        }

    }


}
