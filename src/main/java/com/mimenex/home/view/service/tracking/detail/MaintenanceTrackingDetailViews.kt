/*
 * Renders a maintenance order's detail in Compose as one scrollable ConstraintLayout stacking four
 * blocks: a header with station name and status, a white card of order fields, a parts heading,
 * and a card of replaced parts. Every label/value row comes from
 * MaintenanceTrackingArgumentSection, and each part entry reuses it for three rows. Null strings
 * from the order are shown as empty text through orEmpty. A click on the confirm button is passed
 * unchanged to the caller's onItemClick, so the caller decides what confirming the part change
 * does.
 */
package com.mimenex.home.view.service.tracking.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.base.widget.compose.WcButton
import com.mimenex.base.widget.compose.WcButtonDefaults
import com.mimenex.home.model.response.MaintenanceOrderInfo
import com.mimenex.home.model.response.MaintenancePart

@Preview
@Composable
fun MaintenanceTrackingDetailPreview() {
    // Nine positional arguments plus two default MaintenancePart entries make the preview take the
    // parts-list branch, so it draws two part items with one divider between them.
    val orderInfo = MaintenanceOrderInfo(
        null, null, null, null, null, null, null, null, "03",
        partsList = listOf(MaintenancePart(), MaintenancePart())
    )
    MaintenanceTrackingDetail(Modifier, orderInfo, onItemClick = {})
}

@Composable
fun MaintenanceTrackingDetail(
    modifier: Modifier,
    order: MaintenanceOrderInfo,
    onItemClick: () -> Unit
) {
    // verticalScroll sits on the outer layout, so the whole detail scrolls as one unit rather than
    // only the parts card.
    ConstraintLayout(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .background(Color(0xFFF4F5F7))
    ) {
        // The blocks are chained by top.linkTo, each to the bottom of the one before, in the order
        // header, argument card, heading, parts card.
        val (
            orderRef, argumentsRef, confirmRef, partsRef
        ) = createRefs()
        // This guideline sits 50 dp above the layout's bottom, and the parts card's bottom is
        // linked to it.
        val buttonTopMargin = createGuidelineFromBottom(50.xfdp)
        // The header is a nested ConstraintLayout, so the refs that nestedContent creates stay in
        // their own scope and apart from this layout's refs.
        ConstraintLayout(modifier = Modifier.fillMaxWidth().constrainAs(orderRef) {
            width = Dimension.fillToConstraints
        }) {
            nestedContent(order)
        }
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.xfdp))
                .background(Color.White)
                .constrainAs(argumentsRef) {
                    width = Dimension.fillToConstraints
                    top.linkTo(orderRef.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.xfdp))
            MaintenanceTrackingArgumentSection(title = "工单号", value = order.ticketNo.orEmpty())
            MaintenanceTrackingArgumentSection(
                title = "发动机编号",
                value = order.engineNo.orEmpty()
            )
            MaintenanceTrackingArgumentSection(title = "报修时间", value = order.sendTime.orEmpty())
            // Only the fault description may wrap to two lines; the other order fields keep the
            // default of one line.
            MaintenanceTrackingArgumentSection(
                title = "故障描述",
                value = order.trouDesc.orEmpty(),
                maxLine = 2
            )
            Spacer(modifier = Modifier.height(8.xfdp))
        }
        Text(
            text = "换件明细",
            modifier = Modifier
                .constrainAs(confirmRef) {
                    start.linkTo(parent.start)
                    top.linkTo(argumentsRef.bottom)
                }, style = XFTheme.typography.body
        )
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.xfdp))
                .background(Color.White)
                .constrainAs(partsRef) {
                    width = Dimension.fillToConstraints
                    top.linkTo(confirmRef.bottom)
                    // Both the top and the bottom are linked and no height rule is set, so the
                    // card keeps its content height and is placed between the heading and the
                    // guideline.
                    bottom.linkTo(buttonTopMargin)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val list = order.partsList
            // A null list and an empty list both fall through to the placeholder branch.
            if (!list.isNullOrEmpty()) {
                // A divider comes before every item except the first, so n parts get n-1 dividers;
                // for example, 3 parts draw 2.
                list.forEachIndexed { index, part ->
                    if (index != 0) {
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.xfdp,
                            color = Color(0xFFF4F5F7)
                        )
                    }
                    MaintenanceTrackingPartItem(part)
                }
                // The confirm button is only offered while the part change is unconfirmed
                if ((list.isNullOrEmpty().not()) && order.changeConfirm.not()) {
                    // The button is a fixed 85 by 30 dp and is aligned to the end of a full-width
                    // row that has 20 dp horizontal padding.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.xfdp, vertical = 5.xfdp)
                    ) {
                        MaintenanceTrackingConfirmButton(
                            modifier = Modifier
                                .width(85.xfdp)
                                .align(Alignment.CenterEnd)
                                .height(30.xfdp),
                            title = "确认", onClick = { onItemClick() }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(10.xfdp))
            } else {
                // When there are no parts, a fixed 143 dp box still gives the card a visible body
                // and centres the placeholder text in it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(143.xfdp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "当前无换件",
                        color = Color(0xFF999999),
                        fontSize = 14.xfsp,
                        maxLines = 1,
                        style = XFTheme.typography.body
                    )
                }
            }
        }
    }
}

@Composable
private fun MaintenanceTrackingPartItem(part: MaintenancePart) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(5.xfdp))
        MaintenanceTrackingArgumentSection("换件名称", part.partName.orEmpty())
        MaintenanceTrackingArgumentSection("换件编号", part.partCode.orEmpty())
        MaintenanceTrackingArgumentSection("换件数量", part.partAmount.orEmpty())
        Spacer(modifier = Modifier.height(5.xfdp))
    }
}

@Composable
private fun MaintenanceTrackingArgumentSection(
    title: String, value: String, maxLine: Int = 1
) {
    // The title is fixed at 80 dp wide and cut with an ellipsis, so values line up across rows.
    // The value takes the rest of the row through weight(1f). Because the value sets no overflow,
    // lines past maxLine are clipped without an ellipsis.
    RowUniversal(
        Modifier.padding(horizontal = 20.xfdp), 5.xfdp
    ) {
        Text(
            text = title,
            modifier = Modifier.width(80.xfdp),
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            fontSize = 14.xfsp,
            style = XFTheme.typography.body
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            maxLines = maxLine,
            fontSize = 14.xfsp,
            style = XFTheme.typography.body
        )
    }
}

/**
 * Draws an outlined button with a white fill, red text and a 1 dp red border. When disabled, only
 * the fill changes, to black, and the text stays red. The title is truncated to one line with an
 * ellipsis. The detail screen never passes enabled, so the button is enabled there.
 */
@Composable
fun MaintenanceTrackingConfirmButton(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    WcButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        buttonColors = WcButtonDefaults.textButtonColors(
            containerColor = Color.White,
            contentColor = Color(0xFFFB453F),
            disabledContainerColor = Color.Black,
            disabledContentColor = Color(0xFFFB453F)
        ),
        border = BorderStroke(1.xfdp, Color(0xFFFB453F))
    ) {
        Text(text = title, fontSize = 12.xfsp, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}

/** 工单头部: 服务站名称与当前工单状态 */
@Composable
private fun ConstraintLayoutScope.nestedContent(order: MaintenanceOrderInfo) {
    // The station name is pinned to the top start and the status text to the top end of the nested
    // layout, each with 15 dp padding. The status string comes from the order's getStatusMessage
    // and is shown in the same red as the confirm button.
    val (stationRef, statusRef) = createRefs()
    Text(
        text = order.stationName.orEmpty(), color = Color.Black, fontSize = 15.xfsp,
        modifier = Modifier.padding(15.xfdp).constrainAs(stationRef) { start.linkTo(parent.start); top.linkTo(parent.top) }
    )
    Text(
        text = order.getStatusMessage(), color = Color(0xFFFB453F), fontSize = 14.xfsp,
        modifier = Modifier.padding(15.xfdp).constrainAs(statusRef) { end.linkTo(parent.end); top.linkTo(parent.top) }
    )
}
