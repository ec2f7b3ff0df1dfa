/*
 * Renders one maintenance record as a tappable white card with rounded corners. The card stacks
 * three parts: a header with the station name, a light grey block of label/value rows built by
 * AppointmentArgumentSection, and a white strip at the bottom. ConstraintLayout references stack
 * the parts by linking each one's top to the bottom of the part above. Taps reach the caller
 * through onItemClick by way of debouncedClickable.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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

import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.cloudService.model.response.MaintenanceRecordEld

/**
 * Draws one row: a fixed 65 dp grey label cut to one line with an ellipsis, and a value that fills
 * the remaining width through weight and may wrap up to maxLine lines, one by default.
 */
@Composable
private fun AppointmentArgumentSection(
    title: String,
    value: String,
    maxLine: Int = 1
) {
    RowUniversal(
        modifier = Modifier.padding(horizontal = 20.xfdp),
        2.xfdp
    ) {
        Text(
            text = title,
            modifier = Modifier.width(65.xfdp),
            color = Color(0xFF999999),
            fontSize = 14.xfsp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = XFTheme.typography.body
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            fontSize = 14.xfsp,
            maxLines = maxLine,
            style = XFTheme.typography.body
        )
    }
}

@Composable
fun GasMaintenanceListViews(
    item: MaintenanceRecordEld,
    onItemClick: () -> Unit
) {
    // The interaction source is remembered so the same instance survives recomposition; with
    // indication set to null, a tap shows no ripple.
    val source = remember {
        MutableInteractionSource()
    }

    // clip comes before background, so the rounded shape also bounds the children, including the
    // corners of the grey block.
    ConstraintLayout(
        modifier = Modifier
            // click
            .debouncedClickable(
                interactionSource = source,
                indication = null,
                onClick = { onItemClick() }
            )
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.xfdp))
            .background(Color.White, RoundedCornerShape(8.xfdp))
    ) {
        val (title, content, status) = createRefs()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.xfdp)
                .padding(horizontal = 20.xfdp)
                .constrainAs(title) {
                    // Only the start is linked, so the header sits at the parent's top by default.
                    start.linkTo(parent.start)
                },
            contentAlignment = Alignment.CenterStart
        ) {
            // A null station name shows as empty text, wrapping to at most two lines inside the 42
            // dp header.
            Text(text = item.stationName ?: "", fontSize = 14.xfsp, maxLines = 2)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF7F7F7))
                .constrainAs(content) {
                    start.linkTo(parent.start)
                    // Linking the top to the header's bottom puts the grey block under the header
                    // instead of over it at the parent's top.
                    top.linkTo(title.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(10.xfdp))
            // A null order number or date shows as "--".
            AppointmentArgumentSection("派工单号", item.repairNo ?: "--")
            AppointmentArgumentSection("保养日期", item.dt ?: "--")
            // Only useType 1 selects hours, so a useTime of 120 shows "120 h". Any other useType,
            // null included, shows mileage, and a null mileage gives "--公里".
            AppointmentArgumentSection(
                title = if (item.useType == 1) "使用时间" else "使用里程",
                value = if (item.useType == 1) "${item.useTime ?: "--"} h" else "${item.useMileage ?: "--"}公里"
            )
            Spacer(Modifier.height(10.xfdp))
        }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.xfdp)
                .height(35.xfdp)
                .background(Color.White)
                .constrainAs(status) {
                    start.linkTo(parent.start)
                    // Links the strip under the grey block, so it forms the bottom edge of the
                    // card.
                    top.linkTo(content.bottom)
                }
        ) {
        }


    }
}

@Composable
@Preview(showSystemUi = true)
fun MaintenanceEldListViewsPreview(
) {
    ComposableSingletonsGasMaintenanceListViewsKt.sampleRecordPreview()
}
