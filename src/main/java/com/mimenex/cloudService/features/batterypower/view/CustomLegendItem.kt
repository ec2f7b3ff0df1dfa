/*
 * Draws one clickable chart legend entry: a coloured rounded square with a white check mark when
 * the series is shown, or an empty box when it is hidden, followed by the series name. The entry
 * looks up its colour and name from the point number of chartData[index] and reports taps by
 * index, leaving the hidden list to the caller.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

@Composable
fun CustomLegendItem(
    index: Int,
    chartData: List<LineGroupStatsModel>,
    unSelectList: List<Int>,
    onLegendItemClick: (Int) -> Unit,
) {
    // unSelectList holds the indices of hidden series, so an entry counts as selected unless its
    // index is listed; for example, index 2 with [2] is hidden, and with [] or [0] it is shown.
    val isSelected = unSelectList.isEmpty() || !unSelectList.contains(index)

    // Recomputed only when chartData changes; index must lie within chartData or the lookup
    // throws.
    val pointColor = remember(chartData) {
        BmsOperationStatisticsUtils.getPointColor(chartData[index].pointNo)
    }

    val legendText = remember(chartData) {
        BmsOperationStatisticsUtils.getPointNoName(chartData[index].pointNo)
    }

    // With indication null there is no ripple, so the entry changes only when the caller passes
    // back an updated list.
    Row(
        modifier = Modifier
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }
            ) { onLegendItemClick.invoke(index) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the series is hidden the box is transparent but keeps its size, so the texts of all
        // entries stay aligned.
        Box(
            modifier = Modifier
                .size(12.xfdp)
                .background(
                    color = if (isSelected) pointColor else Color.Transparent,
                    shape = RoundedCornerShape(3.xfdp)
                ),
            contentAlignment = Alignment.Center
        ) {
            if (isSelected) {
                Canvas(
                    modifier = Modifier.size(12.xfdp)
                ) {
                    // Check mark
                    val path = Path().apply {
                        // On a 12-unit box the stroke runs (0,0) → (3.84,7.2) → (11.4,0), down to
                        // the lower vertex and then back up to the top edge near the right.
                        moveTo(0f, 0f)
                        lineTo(size.width * 0.32f, size.height * 0.6f)
                        lineTo(size.width * 0.95f, size.height * 0.0f)

                    }
                    drawPath(
                        path = path,
                        color = Color.White,
                        style = Stroke(
                            width = 2.dp.toPx(),
                            cap = StrokeCap.Round,
                            join = StrokeJoin.Bevel
                        )
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(4.xfdp))

        Text(
            text = legendText,
            fontSize = 10.xfsp
        )
    }
}

