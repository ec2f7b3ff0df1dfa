/*
 * Renders a white rounded card that lists four vehicle identifiers as label/value rows, with thin
 * dividers between them. GasVehicleAnalysisBasicInfo reads the fields from VehicleBaseInfo and
 * passes each one to BasicInfoItem. DividerLineItem separates the rows, so the card has four rows
 * and three dividers.
 */
package com.mimenex.cloudService.features.gasmachinery.view.gasvehicleanalysis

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
fun GasVehicleAnalysisBasicInfo(vehicleBaseInfo: VehicleBaseInfo) {
    // Padding comes first, so the 17 top gap sits outside the white card. The background and the
    // clip use the same 8 corner radius, so the fill and the clipped content have matching
    // corners.
    Column(
        modifier = Modifier
            .padding(top = 17.xfdp)
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(8.xfdp)
            )
            .clip(
                RoundedCornerShape(8.xfdp)
            )
            .clipToBounds(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Any null field is shown as "--", so a row never shows an empty value.
        BasicInfoItem("车架号", vehicleBaseInfo.vin?:"--")
        DividerLineItem()
        BasicInfoItem("发动机编号", vehicleBaseInfo.engineCode?:"--")
        DividerLineItem()
        BasicInfoItem("ECU", vehicleBaseInfo.ecuVersion?:"--")
        DividerLineItem()
        BasicInfoItem("盒子号", vehicleBaseInfo.terminalCode?:"--")
    }
}

/**
 * When no value is passed, the row shows only the label.
 */
@Composable
fun BasicInfoItem(label: String, value: String = "") {
    Row(
        modifier = Modifier
            .padding(start = 21.xfdp, end = 21.xfdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Because the label is weighted and the value is not, the label takes the width left over
        // after the value is measured. This pushes the value to the row's end. The 15 vertical
        // padding sets each row's height.
        Text(
            modifier = Modifier
                .width(100.xfdp)
                .weight(1f)
                .padding(vertical = 15.xfdp),
            text = label,
            fontSize = 14.xfsp,
        )
        Text(
            text = value,
            fontSize = 14.xfsp,
            color = Color(0xFF666666)
        )
    }
}

@Composable
fun DividerLineItem() {
    // The divider is padded after fillMaxWidth, so the line stops 21 short of each edge. This
    // matches the 21 horizontal inset of BasicInfoItem.
    HorizontalDivider(
        color = Color(0xFFEEEEEE),
        thickness = 1.xfdp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 21.xfdp, end = 21.xfdp)
    )
}
