/*
 * Renders a vehicle's basic identifiers as a white rounded card of four label/value rows separated
 * by inset dividers. MachineryAnalysisBasicInfo reads four nullable fields from VehicleBaseInfo
 * and passes each to BasicInfoItem, and DividerLineItem draws the line between rows. All sizes go
 * through getXfdp and getXfsp.
 */
package com.mimenex.cloudService.features.machinery.view.machineryanalysis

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

import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.cloudService.model.response.VehicleBaseInfo

@Composable
fun MachineryAnalysisBasicInfo(vehicleBaseInfo: VehicleBaseInfo) {
    // The background is drawn with the same 8-unit rounded shape that is then clipped, so child
    // rows cannot paint past the corners.
    Column(
        modifier = Modifier
            .padding(top = getXfdp(17))
            .fillMaxWidth()
            .background(
                color = Color(0xFFFFFFFF),
                shape = RoundedCornerShape(getXfdp(8))
            )
            .clip(RoundedCornerShape(getXfdp(8)))
            .clipToBounds(),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null field shows "--", while an empty string is shown as it is. Dividers go only
        // between rows, so four rows get three lines.
        BasicInfoItem("车架号", vehicleBaseInfo.vin ?: "--")
        DividerLineItem()
        BasicInfoItem("发动机编号", vehicleBaseInfo.engineCode ?: "--")
        DividerLineItem()
        BasicInfoItem("ECU", vehicleBaseInfo.ecuVersion ?: "--")
        DividerLineItem()
        BasicInfoItem("盒子号", vehicleBaseInfo.terminalCode ?: "--")
    }
}

@Composable
fun BasicInfoItem(label: String, value: String = "") {
    Row(
        modifier = Modifier.padding(
            start = getXfdp(21),
            end = getXfdp(21)
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Inside the Row, weight(1f) gives the label whatever width the value text leaves, which
        // pushes the value to the row's end. The vertical padding sets the row height.
        Text(
            text = label,
            modifier = Modifier
                .width(getXfdp(100))
                .weight(1f)
                .padding(vertical = getXfdp(15)),
            fontSize = getXfsp(14)
        )
        Text(
            text = value,
            color = Color(0xFF666666),
            fontSize = getXfsp(14)
        )
    }
}

@Composable
fun DividerLineItem() {
    // The divider uses the rows' 21-unit side inset, so each line starts and ends where the text
    // does.
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = getXfdp(21),
                end = getXfdp(21)
            ),
        thickness = getXfdp(1),
        color = Color(0xFFEEEEEE)
    )
}
