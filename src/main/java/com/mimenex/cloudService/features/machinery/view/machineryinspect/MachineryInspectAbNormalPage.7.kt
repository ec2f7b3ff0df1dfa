package com.mimenex.cloudService.features.machinery.view.machineryinspect

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal

// Row with a fixed-width, single-line label and a value that fills the rest of the row.
@Composable
private fun VehicleInspectItemArgumentSection(
    title: String,
    value: String,
    maxLine: Int = 1
) {
    RowUniversal(
        modifier = Modifier.padding(horizontal = 0.xfdp),
        gap = 5.xfdp
    ) {
        // The fixed 80 width keeps values aligned across stacked rows; longer titles end in an
        // ellipsis on one line.
        Text(
            text = title,
            color = Color.Black,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = XFTheme.typography.body,
            modifier = Modifier.width(80.xfdp)
        )
        // Takes the width left after the 80 label and the 5 gap. No overflow is set, so lines past
        // maxLine are clipped without an ellipsis.
        Text(
            text = value,
            color = Color.Black,
            maxLines = maxLine,
            style = XFTheme.typography.body,
            modifier = Modifier.weight(1f)
        )
    }
}

// Top-aligned row showing a device title followed by its value in the same color and size.
@Composable
private fun VehicleInspectDeviceInfo(
    textColor: Color = Color.Black,
    textSize: TextUnit = 14.xfsp,
    title: String,
    value: String,
    maxLine: Int = 1
) {
    RowUniversal(
        modifier = Modifier.padding(end = 20.xfdp),
        gap = 3.xfdp,
        alignmentVertical = Alignment.Top
    ) {
        Text(
            text = title,
            fontSize = textSize,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLine,
            style = XFTheme.typography.body
        )
        // Neither text has a weight, so a long title can squeeze this value; lines past maxLine
        // are clipped.
        Text(
            text = value,
            fontSize = textSize,
            color = textColor,
            maxLines = maxLine,
            style = XFTheme.typography.body
        )
    }
}
