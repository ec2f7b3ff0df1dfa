/*
 * Renders a white rounded card for the given TmVehicleBaseInfoDto: a centred title between two
 * star images, then a dashed divider, then one labelled row per vehicle field. Data only flows
 * from the passed DTO into the rows, and any null field is shown as "--". The composable keeps no
 * state of its own, so each recomposition reads the DTO again.
 */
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
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.cloudService.model.response.TmVehicleBaseInfoDto
import com.mimenex.cloud_service.R

// Vehicle information card of the abnormal inspection page.
// It lays out the vehicle's plate, VIN, brand, engine and ECU details in a column.
@Composable
fun VehicleInfoItem(
    vehicleBaseInfo: TmVehicleBaseInfoDto
) {
    // Clip and background use the same 6-unit rounded shape, so the white fill and any clipped
    // children share the same corners.
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(shape = RoundedCornerShape(6.xfdp))
            .background(
                color = Color.White,
                shape = RoundedCornerShape(6.xfdp)
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The outer column has no padding, so this 11-unit top padding is the card's only space
        // above the title.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(top = 11.xfdp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription lets accessibility services skip these decorative stars.
            Image(
                painter = painterResource(R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            // Equal 14-unit spacers on both sides keep the title centred between the two stars.
            Spacer(modifier = Modifier.width(14.xfdp))
            Text(
                text = "车辆信息",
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
        // The divider is inset by 17 units on each side, a little less than the 20 units used for
        // the rows below.
        Image(
            painter = painterResource(R.mipmap.horizontal_dashed_driver),
            contentDescription = null,
            modifier = Modifier.padding(
                start = 17.xfdp,
                top = 8.xfdp,
                end = 17.xfdp
            ),
            contentScale = ContentScale.Fit
        )
        Column(
            modifier = Modifier.padding(horizontal = 20.xfdp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The 3-unit spacers above and below the rows are the only vertical space in this
            // block, and the lower one ends the card.
            Spacer(
                modifier = Modifier.height(3.xfdp)
            )
            // The Elvis fallback replaces only null values: an empty string is passed through and
            // shows as a blank value, not "--".
            VehicleInspectItemArgumentSection("车牌号码:", vehicleBaseInfo.vehiclePlateCode ?: "--")
            VehicleInspectItemArgumentSection("VIN码:", vehicleBaseInfo.vin ?: "--")
            VehicleInspectItemArgumentSection("车辆品牌:", vehicleBaseInfo.brandName ?: "--")
            VehicleInspectItemArgumentSection("发动机编号:", vehicleBaseInfo.engineCode ?: "--")
            // Only the ECU row passes a third argument, 2; the other rows rely on that function's
            // default.
            VehicleInspectItemArgumentSection("ECU类型:", vehicleBaseInfo.ecuVersion ?:"--", 2)
            Spacer(
                modifier = Modifier.height(3.xfdp)
            )
        }
    }
}
