package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp

// 充电统计项（指定样式：14sp值 + 13sp标题）
@Composable
private fun ChargingStatItem(
    title: String,
    value: String
) {
    // Value sits above title. The scaled padding applies to both sides, so two adjacent items end
    // up twice that distance apart. Text alignment also centers the lines of a wrapped value or
    // title.
    Column(
        modifier = Modifier.padding(horizontal = getXfdp(10)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 值文本
        Text(
            text = value,
            color = Color(0xFF333333),
            fontSize = getXfsp(14),
            textAlign = TextAlign.Center
        )

        // 标题文本
        Text(
            text = title,
            color = Color(0xFF666666),
            fontSize = getXfsp(13),
            textAlign = TextAlign.Center
        )
    }
}

// 运行统计项
@Composable
private fun StatisticItem(title: String, value: String, marginLeft: Dp = getXfdp(0)) {
    // Only the start edge is padded, so the caller sets the gap between items. Both texts are
    // white and assume a dark background. The title has no text alignment, so its wrapped lines
    // stay start-aligned.
    Column(
        modifier = Modifier
            .padding(start = marginLeft)
    ) {
        // 统计数值
        Text(
            text = value,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.White,
            fontSize = getXfsp(20),
            textAlign = TextAlign.Center
        )

        // 统计标题
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.White,
            fontSize = getXfsp(12)
        )
    }
}
