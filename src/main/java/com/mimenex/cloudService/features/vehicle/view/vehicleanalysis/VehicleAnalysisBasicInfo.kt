/*
 * Renders a white rounded card that lists four VehicleBaseInfo fields (vin, engineCode,
 * ecuVersion, terminalCode) as label-value rows. VehicleAnalysisBasicInfo builds one BasicInfoItem
 * per field and puts a DividerLineItem between consecutive rows, giving three dividers for four
 * rows. All sizes go through xfdp and xfsp.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloudService.model.response.VehicleBaseInfo

@Composable
fun VehicleAnalysisBasicInfo(
    vehicleBaseInfo: VehicleBaseInfo
) {
    Column(
        modifier = Modifier
            .padding(top = 17.xfdp)
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.xfdp)
            )
            .clip(RoundedCornerShape(8.xfdp))
            .clipToBounds(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null field shows "--" rather than an empty string, so the row keeps its text and reads
        // as missing.
        BasicInfoItem("车架号", value = vehicleBaseInfo.vin?: "--")
        DividerLineItem()
        BasicInfoItem("发动机编号", vehicleBaseInfo.engineCode?: "--")
        DividerLineItem()
        BasicInfoItem("ECU", vehicleBaseInfo.ecuVersion?: "--")
        DividerLineItem()
        BasicInfoItem("盒子号", vehicleBaseInfo.terminalCode?: "--")
    }
}


@Composable
fun BasicInfoItem(
    label: String,
    value: String = ""
) {
    Row(
        modifier = Modifier
            .padding(start = 21.xfdp, end = 21.xfdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.width(100.xfdp).weight(1f).padding(vertical = 15.xfdp),
            fontSize = 14.xfsp
        )
        Text(
            text = value,
            color = Color(0xFF666666),
            fontSize = 14.xfsp
        )
    }
}

@Composable
fun DividerLineItem() {
    // The 21.xfdp insets match BasicInfoItem's horizontal padding, so each line starts and ends
    // under the text rather than at the card edge.
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 21.xfdp, end = 21.xfdp),
        thickness = 1.xfdp,
        color = Color(0xFFEEEEEE)
    )
}
