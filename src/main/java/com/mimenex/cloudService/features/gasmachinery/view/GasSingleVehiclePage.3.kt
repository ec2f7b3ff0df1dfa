package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mimenex.base.ex.xfdp
import com.mimenex.cloud_service.R

// Row with the maintenance record card and the location map item
@Composable
fun MaintenanceRecordAndMap(
    maintenanceRecordClick: () -> Unit,
    mapClick: () -> Unit,
) {
    // Top padding comes before the fixed height, so it sits outside it: the row takes 80.xfdp
    // vertically, a 10 gap plus 70 of cards.
    Row(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .height(70.xfdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // fillMaxHeight fills the row's 70.xfdp, and weight(1f) on both children splits the width
        // evenly.
        TriangleCardTemplate(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            title = "机油和机油滤清器",
            subtitle = "养护记录",
            iconRes = 0,
            onClick = { maintenanceRecordClick() },
        )
        // Padding comes after weight, so both items still get equal halves of the row, and the
        // 10.xfdp gap comes out of this item's half.
        LocationMapItem(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(start = 10.xfdp),
            onClick = { mapClick() },
        )
    }
}

// Row with the monthly data card and the driving advice card
@Composable
fun MonthDataAndDrivingAdvice(
    faultCodeClick: () -> Unit,
    scanClick: () -> Unit,
) {
    // Same sizing as MaintenanceRecordAndMap: a 10.xfdp top gap above a 70.xfdp row.
    Row(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .height(70.xfdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TriangleCardTemplate(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            title = "月度数据",
            subtitle = "获取完整",
            iconRes = R.drawable.ic_month_data,
            showIcon = true,
            onClick = { faultCodeClick() },
        )
        // As with the map item, the start padding falls inside this card's equal-width slot.
        TriangleCardTemplate(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(start = 10.xfdp),
            title = "驾驶建议",
            subtitle = "查看驾驶建议",
            iconRes = R.drawable.ic_driving_advice,
            showIcon = true,
            onClick = { scanClick() },
        )
    }
}
