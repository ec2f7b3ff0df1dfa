/*
 * Renders one appointment as a rounded white card for a list. It has a header with the station
 * name, a grey block of labelled detail rows, and a footer showing the reservation status.
 * AppointmentListItem stacks these three parts with ConstraintLayout refs. It fills the rows
 * through AppointmentArgumentSection and the footer through nestedContent, which runs in a nested
 * ConstraintLayout's scope. Null fields are shown as empty text rather than dropped, so every card
 * keeps the same rows.
 */
package com.mimenex.home.view.service.appointment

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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.home.model.response.AppointmentInfo

@Composable
fun AppointmentListItem(item: AppointmentInfo, onItemClick: () -> Unit) {
    // Remembered so the click modifier gets the same interaction source on every recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on onItemClick, so a new callback from the caller gives a new handler, while an
    // unchanged one keeps the same lambda instance across recompositions.
    val handleClick = remember(onItemClick) { { onItemClick() } }
    // Clipping to 8-unit corners keeps the full-width grey details block, which has no shape of
    // its own, from painting past the card's rounded edges.
    ConstraintLayout(
        modifier =
        Modifier
            .debouncedClickable(interactionSource, null, onClick = handleClick)
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(8.xfdp))
            .background(Color.White, RoundedCornerShape(8.xfdp))

    ) {
        // The refs chain header, details and footer top to bottom, and only the footer also links
        // to the parent's bottom.
        val (header, details, footer) = createRefs()
        Box(
            modifier =
            Modifier
                .fillMaxWidth()
                .height(42.xfdp)
                .padding(horizontal = 20.xfdp)
                .constrainAs(header) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            contentAlignment = Alignment.CenterStart
        ) { Text(text = item.stationName ?: "") }

        // Unlike the header and footer, this column has no horizontal padding, so the grey band
        // runs edge to edge while each row pads itself by 20 units.
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .background(Color(0xFFF7F7F7))
                .constrainAs(details) {
                    top.linkTo(header.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // These spacers give the grey band 10 units of space above the first row and below the
            // last.
            Spacer(modifier = Modifier.height(10.xfdp))

            AppointmentArgumentSection("工单号", item.ticketNo ?: "")
            AppointmentArgumentSection("发动机编号", item.engineCode ?: "")
            AppointmentArgumentSection("预约时间", item.reserveStart ?: "")

            Spacer(modifier = Modifier.height(10.xfdp))
        }

        // A nested ConstraintLayout is needed because nestedContent extends ConstraintLayoutScope
        // and places its texts with refs of its own.
        ConstraintLayout(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.xfdp)
                .height(42.xfdp)
                .background(Color.White)
                .constrainAs(footer) {
                    top.linkTo(details.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
        ) { nestedContent(item) }
    }
}

/**
 * The label gets a fixed 80-unit width and is cut to one line with an ellipsis. The value takes
 * the remaining width through weight(1f) and shows up to maxLine lines, one here because no caller
 * passes another value.
 */
@Composable
private fun AppointmentArgumentSection(title: String, value: String, maxLine: Int = 1) {
    RowUniversal(
        Modifier.padding(horizontal = 20.xfdp),
        5.xfdp
    ) {
        Text(
            text = title,
            modifier =
            Modifier.width(80.xfdp),
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = XFTheme.typography.body
        )
        Text(
            text = value,
            modifier =
            Modifier
                .weight(1f),
            color = Color.Black,
            maxLines = maxLine,
            style = XFTheme.typography.body
        )
    }
}

/** 卡片底部: 预约状态, 未成功时附上原因 */
@Composable
private fun ConstraintLayoutScope.nestedContent(item: AppointmentInfo) {
    // The status is pinned to the start and the reason to the end, both centred vertically in the
    // footer's 42-unit height.
    val (statusRef, reasonRef) = createRefs()
    Text(
        text = item.reserveStatus.orEmpty(), color = Color.Black, fontSize = 14.xfsp,
        modifier = Modifier.constrainAs(statusRef) { start.linkTo(parent.start); centerVerticallyTo(parent) }
    )
    // The reason text is composed only when isSucceed is false, so a succeeded appointment shows
    // its status alone.
    if (!item.isSucceed) {
        Text(
            text = item.cancelStatusMessage(), color = Color(0xFF999999), fontSize = 13.xfsp,
            modifier = Modifier.constrainAs(reasonRef) { end.linkTo(parent.end); centerVerticallyTo(parent) }
        )
    }
}
