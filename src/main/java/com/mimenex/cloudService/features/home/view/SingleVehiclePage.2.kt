package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mimenex.base.ex.getXfdp
import com.mimenex.cloud_service.R

@Composable
fun MaintenanceRecordAndMap(
    //保养记录点击
    maintenanceRecordClick:()->Unit,
    //定位地图点击
    mapClick:()->Unit,

){
    // Both children take weight 1f, so each gets half of the row's width, and fillMaxHeight
    // stretches them to the fixed 70 height.
    Row(
        modifier = Modifier
            .padding(top = 10.getXfdp())
            .fillMaxWidth()
            .height(70.getXfdp()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TriangleCardTemplate(
            modifier = Modifier.fillMaxHeight().weight(1f),
            title = "机油和机油滤清器",
            subtitle = "养护记录",
            0,
            onClick =maintenanceRecordClick
        )
        // Padding comes after weight, so the 10 gap is cut from this item's own half and it draws
        // narrower than the card on its left.
        LocationMapItem(modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .padding(start = 10.getXfdp()), onClick =mapClick )
    }
}

@Composable
fun MonthDataAndDrivingAdvice(
    //故障码点击
    faultCodeClick:()->Unit,
    //扫一扫点击
    scanClick:()->Unit,
    ){
    // Same layout as the row above: two equal-weight halves filling a fixed 70 height.
    Row(
        modifier = Modifier
            .padding(top = 10.getXfdp())
            .fillMaxWidth()
            .height(70.getXfdp()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TriangleCardTemplate(
            modifier = Modifier.fillMaxHeight().weight(1f),
            title = "月度数据",
            subtitle = "获取完整",
            R.drawable.ic_month_data,
            true,
            onClick = faultCodeClick
        )
        // Start padding follows weight, so the gap shrinks this card's half rather than the row.
        TriangleCardTemplate(
            modifier = Modifier.fillMaxHeight().weight(1f).padding(start = 10.getXfdp()),
            title = "驾驶建议",
            subtitle = "查看驾驶建议",
            R.drawable.ic_driving_advice,
            true,
            onClick =scanClick
        )
    }
}
