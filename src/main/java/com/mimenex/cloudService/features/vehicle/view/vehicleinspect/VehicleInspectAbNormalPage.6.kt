package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal

/**
 * 设备参数
 */
@Composable
private fun VehicleInspectItemArgumentSection(title: String, value: String, maxLine: Int=1) {
    RowUniversal(
        modifier = Modifier.padding(horizontal = 0.xfdp),
        spacing = 5.xfdp
    ) {
        // Fixed 80 width with one ellipsized line keeps every value starting at the same column,
        // however long the title.
        Text(
            modifier = Modifier.width(80.xfdp),
            text = title,
            style = XFTheme.typography.body,
            color = Color.Black,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Takes all width left after the title; extra lines beyond maxLine are clipped, not
        // ellipsized, since no overflow is set.
        Text(
            modifier = Modifier.weight(1f),
            text = value,
            style = XFTheme.typography.body,
            color = Color.Black,
            maxLines = maxLine
        )
    }
}

/**
 * 设备参数
 */
@Composable
private fun VehicleInspectDeviceInfo(
    textColor: Color = Color.Black,
    textSize: TextUnit = 14.xfsp,
    title: String,
    value: String,
    maxLine: Int=1
) {
    // Top alignment keeps the title on the first line when the value wraps.
    RowUniversal(
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 20.xfdp, bottom = 0.dp),
        spacing = 3.xfdp,
        verticalAlignment = Alignment.Top
    ) {
        // fontSize overrides the size from the typography style.
        Text(text = title
            ,style = XFTheme.typography.body
            ,fontSize = textSize
            ,color = textColor
            ,overflow = TextOverflow.Ellipsis
            ,maxLines = maxLine)
        Text(text = value
            ,style = XFTheme.typography.body
            ,fontSize = textSize
            ,maxLines = maxLine
            ,color = textColor)
    }
}
