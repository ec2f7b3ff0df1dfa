package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.cloudService.model.response.SingleVehicleStateDetailDto

/**
 * 故障名称显示组件
 * 默认只显示一行故障信息，点击故障文本后展开或收起完整故障信息
 */
@Composable
fun FaultNamesDisplay(dto: SingleVehicleStateDetailDto?) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        var sb by remember { mutableStateOf(StringBuilder("--")) }
        LaunchedEffect(dto) {
        }
        // 每次重组时按"/"拼接全部故障名称
        sb.clear()
        dto?.faultNameList?.forEachIndexed { index, faultName ->
            sb.append(faultName)
            // The separator goes only between names, so ["A", "B", "C"] becomes "A/B/C" with no
            // trailing slash.
            if (index < dto.faultNameList.size - 1) {
                sb.append("/")
            }
        }
        // The expanded flag is not keyed to dto, so it stays as it is when new data arrives.
        var isExpanded by remember { mutableStateOf(false) }
        // A null dto, a null list or an empty list leaves the text empty, so the placeholder "--"
        // is shown instead.
        if (sb.toString().isEmpty()) {
            sb = StringBuilder("--")
        }

        // 故障文本
        RowUniversal(
            modifier = Modifier.padding(end = 20.xfdp),
            spacing = 3.xfdp,
            verticalAlignment = Alignment.Top,
        ) {
            // "故障:"标签
            Text(
                text = "故障:",
                color = Color.White,
                fontSize = 12.xfsp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = XFTheme.typography.body,
            )
            // Collapsed shows one line ending in an ellipsis. Expanded lifts the line limit so
            // every fault name is visible.
            Text(
                text = sb.toString(),
                modifier = Modifier.debouncedClickable(onClick = { isExpanded = !isExpanded }),
                color = Color.White,
                fontSize = 12.xfsp,
                maxLines = if (isExpanded) Int.MAX_VALUE else 1,
                overflow = if (isExpanded) TextOverflow.Clip else TextOverflow.Ellipsis,
                style = XFTheme.typography.body,
            )
        }
    }
}
