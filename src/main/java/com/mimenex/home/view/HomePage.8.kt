package com.mimenex.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

/**
 * 维修追踪条目状态指示器
 * @param status 本条目的状态名称，用于显示
 * @param currentStatus 当前激活的状态，与 status 相同时显示为勾选样式
 */
@Composable
fun MaintenanceTrackingItemStatus(modifier: Modifier =Modifier, status: String, currentStatus: String = "") {
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Children draw in order, so the divider goes first and the 18-unit marker is drawn over
        // its centre, looking like a node on a line.
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 3.xfdp, color = Color(0xFFFF3A3A))
            // Plain string equality decides the style, so only an exact match with currentStatus
            // shows the check.
            if (status == currentStatus) {
                Box(modifier = Modifier
                    .size(18.xfdp)
                    .background(Color(0xFFFF3A3A), shape = CircleShape), contentAlignment = Alignment.Center) {
                    // The icon has no content description because the status text below already
                    // names the step.
                    Icon(imageVector = Icons.Default.Check, contentDescription = null, modifier = Modifier.size(16.xfdp), tint = Color.White)
                }
            } else {
                Box(modifier = Modifier
                    .size(18.xfdp)
                    .background(Color.White)
                    .border(BorderStroke(1.xfdp, Color(0xFFFF3A3A)), shape = CircleShape))
            }
        }
        // The label sits 8 units below the marker, in its own row of the column.
        Text(text = status, modifier = Modifier.padding(top = 8.xfdp), fontSize = 13.xfsp)
    }
}
