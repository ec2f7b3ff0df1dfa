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
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.model.response.TmVehicleBaseInfoDto

/**
 * Shows a white card with the vehicle's base information, one labelled row per field.
 */
@Composable
fun VehicleInfoItem(
    vehicleBaseInfo: TmVehicleBaseInfoDto
) {
    // Clipping and the background use the same 6dp rounded shape, so children drawn inside are cut
    // to the card's corners too.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.xfdp))
            .background(
                color = Color.White,
                shape = RoundedCornerShape(6.xfdp)
            )
    ) {
        // Equal 14dp gaps on both sides keep the title centred between the two stars.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 11.xfdp)
        ) {
            Image(
                painter = painterResource(id = R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.width(14.xfdp))
            Text(
                text = "车辆信息",
                color = Color.Black,
                fontSize = 14.xfsp,
                style = XFTheme.typography.body
            )
            Spacer(modifier = Modifier.width(14.xfdp))
            Image(
                painter = painterResource(id = R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }
        // The dashed divider is inset 17dp on each side, slightly less than the list's 20dp
        // padding below.
        Image(
            painter = painterResource(id = R.mipmap.horizontal_dashed_driver),
            contentDescription = null,
            modifier = Modifier.padding(start = 17.xfdp, top = 8.xfdp, end = 17.xfdp),
            contentScale = ContentScale.Fit,
        )
        // 车辆信息列表
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = 20.xfdp)
        ) {
            // The 3dp spacers here and at the end pad the list from the divider and the card's
            // bottom edge.
            Spacer(modifier = Modifier.height(3.xfdp))

            // A null field shows "--" instead of an empty string, so every label keeps a visible
            // value.
            VehicleInspectItemArgumentSection(
                label = "车牌号码:",
                value = vehicleBaseInfo.vehiclePlateCode ?: "--"
            )
            VehicleInspectItemArgumentSection(
                label = "VIN码:",
                value = vehicleBaseInfo.vin ?: "--"
            )
            VehicleInspectItemArgumentSection(
                label = "车辆品牌:",
                value = vehicleBaseInfo.brandName ?: "--"
            )
            VehicleInspectItemArgumentSection(
                label = "发动机编号:",
                value = vehicleBaseInfo.engineCode ?: "--"
            )
            // Only this last row passes index = 2. The rows above take the parameter's default.
            VehicleInspectItemArgumentSection(
                label = "ECU类型:",
                value = vehicleBaseInfo.ecuVersion ?: "--",
                index = 2
            )
            Spacer(modifier = Modifier.height(3.xfdp))

        }

    }
}
