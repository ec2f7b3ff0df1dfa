/*
 * Renders one maintenance record as a clickable, white, rounded card with three parts: a
 * station-name header, a grey block of label/value rows, and an empty white footer strip. The
 * outer ConstraintLayout stacks the three parts by linking each one's top to the bottom of the one
 * before it. The private row helper puts a fixed-width grey label beside a value that fills the
 * rest of the row. Missing fields fall back to "--" or empty text, so no null reaches a Text.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.cloudService.model.response.MaintenanceRecordEld


@Composable
fun MaintenanceEldListViews(item: MaintenanceRecordEld, onItemClick: () -> Unit) {
    // The remembered source survives recomposition; with indication = null the debounced click
    // shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    ConstraintLayout(
        modifier = Modifier
            .debouncedClickable(interactionSource = interactionSource, indication = null) {
                onItemClick()
            }
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.xfdp))
            .background(Color.White, RoundedCornerShape(8.xfdp))
    ) {
        // One reference per child; the constraints below chain them header → details → footer.
        val (stationRow, detailsColumn, footerRow) = createRefs()

        // Station Name Box
        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = Modifier
                .fillMaxWidth()
                .height(42.xfdp)
                .padding(horizontal = 20.xfdp)
                .constrainAs(stationRow) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(42.xfdp)
                }
        ) {
            // A null station name shows as empty text rather than a placeholder.
            Text(
                text = item.stationName ?: "",
                fontSize = 14.xfsp,
                maxLines = 2
            )
        }

        // Details Column
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF7F7F7))
                .constrainAs(detailsColumn) {
                    top.linkTo(stationRow.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
        ) {
            Spacer(modifier = Modifier.height(10.xfdp))
            // Each row replaces a null field with "--".
            AppointmentArgumentSection(
                title = "派工单号",
                value = item.repairNo ?: "--"
            )
            AppointmentArgumentSection(
                title = "保养日期",
                value = item.dt ?: "--"
            )
            // Only useType == 1 picks the time label and an " h" suffix; any other value, null
            // included, picks mileage. For example, useType 1 with useTime 120 gives "120 h", and
            // useType 2 with useMileage null gives "--" followed by the mileage unit.
            AppointmentArgumentSection(
                title = if (item.useType == 1) "使用时间" else "使用里程",
                value = if (item.useType == 1) "${item.useTime ?: "--"} h"
                else "${item.useMileage ?: "--"}公里"
            )
            Spacer(modifier = Modifier.height(10.xfdp))
        }

        // Footer
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.xfdp)
                .height(35.xfdp)
                .background(color = Color.White)
                .constrainAs(footerRow) {
                    // The footer has no content, so it only adds a 35-unit white strip below the
                    // grey details block.
                    top.linkTo(detailsColumn.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
        ) {
        }
    }
}

/**
 * Lays out one label/value row inside the details column.
 */
@Composable
private fun AppointmentArgumentSection(
    title: String,
    value: String,
    maxLine: Int = 1
) {
    // The two paddings add up, so the start inset is 22 and the end inset is 20.
    RowUniversal(
        modifier = Modifier.padding(horizontal = 20.xfdp).padding(start = 2.xfdp)
    ) {
        // The fixed 65 width keeps values lined up across rows; longer labels are cut with an
        // ellipsis on one line.
        Text(
            title, modifier = Modifier.width(65.xfdp), color = Color(0xFF999999), fontSize = 14.xfsp,
            overflow = TextOverflow.Ellipsis, maxLines = 1,
            style = XFTheme.typography.body
        )
        // weight(1f) gives the value the width left after the label; maxLine stays at its default
        // of 1 because no caller passes it.
        Text(
            value, modifier = Modifier.weight(1f), color = Color.Black, fontSize = 14.xfsp,
            maxLines = maxLine, style = XFTheme.typography.body
        )
    }

}
