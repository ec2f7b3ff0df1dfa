/*
 * Renders maintenance work orders in Compose as two cards built from one EngineMaintenanceInfo: a
 * list-row card and a detail header card. The list card uses ConstraintLayout to place a date and
 * a status badge above a divider, a column of label/value rows below it (drawn by the private
 * MaintenanceItemArgumentSection helper), and an optional rating button. The header card stacks
 * three label/value rows, a row of status steps and, for state 40 orders that are feedback
 * eligible, the same rating button. Both cards hold no state of their own and only pass taps to
 * the caller's onItemClick and onItemScoreClick lambdas.
 */
package com.mimenex.home.view.service.tracking

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.home.model.response.EngineMaintenanceInfo
import com.mimenex.home.view.MaintenanceTrackingItemStatus

/**
 * 维修跟踪列表条目卡片
 */
@Composable
fun MaintenanceTrackingListItem(
    item: EngineMaintenanceInfo,
    onItemClick: () -> Unit,
    onItemScoreClick: () -> Unit,
) {
    // The card fills the width and calls onItemClick when tapped; a corner radius of 6 is used
    // both for clipping and for the white background.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClick)
            .clip(RoundedCornerShape(6.xfdp))
            .background(Color.White, shape = RoundedCornerShape(6.xfdp))
    ) {
        // There is one reference for each constrained child: date, status badge, divider, argument
        // column and rating button. The guideline sits 10 above the bottom edge and anchors the
        // button's bottom.
        val (create, status, line, args, score) = createRefs()
        val bottomGuideline = createGuidelineFromBottom(10.xfdp)
        // A null maintenanceTime shows as empty text, as every ?: "" fallback in this file does.
        Text(
            style = XFTheme.typography.body,
            text = item.maintenanceTime ?: "",
            modifier = Modifier.constrainAs(create) {
                start.linkTo(parent.start, 16.xfdp)
                // The date and the badge are anchored to the divider, not to the top. With the
                // divider 45 below the top, the date's bottom lands at 35 and the badge's at 37,
                // so both sit inside that top band.
                bottom.linkTo(line.top, 10.xfdp)
            },
            color = Color.Black,
        )
        Box(
            modifier = Modifier
                .constrainAs(status) {
                    end.linkTo(parent.end, 16.xfdp)
                    bottom.linkTo(line.top, 8.xfdp)
                }
                .background(Color(0xFF7BB0FF), shape = RoundedCornerShape(4.xfdp))
        ) {
            Text(
                style = XFTheme.typography.body,
                text = item.maintenanceStatusMessage,
                modifier = Modifier.padding(vertical = 3.xfdp, horizontal = 6.xfdp),
                color = Color.White,
                fontSize = 12.xfsp,
            )
        }
        HorizontalDivider(
            modifier = Modifier.constrainAs(line) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The fixed top offset of 45 sets the height of the header band, so changing it
                // moves the date, the badge and everything below the divider.
                top.linkTo(parent.top, 45.xfdp)
            },
            thickness = 1.xfdp,
            color = Color(0xFFEEEEEE)
        )
        Column(
            modifier = Modifier.constrainAs(args) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(line.bottom)
                // The column runs from the divider to the button's top, which links back to the
                // column's bottom, so the two form a vertical chain. This keeps the
                // button vertically tied to the argument rows.
                bottom.linkTo(score.top, 5.xfdp)
            }
        ) {
            // Adds 3 units of space between the divider and the first row.
            Spacer(modifier = Modifier.height(3.xfdp))
            MaintenanceItemArgumentSection("工单号", item.workNumber ?: "")
            MaintenanceItemArgumentSection(
                "发动机编号", item.engineCode ?: ""
            )
            MaintenanceItemArgumentSection(
                "报修时间", item.maintenanceTime ?: ""
            )
            // Only the service station value may wrap, up to 2 lines; the other values stay on one
            // line.
            MaintenanceItemArgumentSection(
                "服务站", item.serviceStation ?: "", 2
            )
        }
        Box(
            modifier = Modifier
                .border(
                    1.xfdp, Color(0xFFFB453F),
                    RoundedCornerShape(15.xfdp)
                )
                .padding(horizontal = 13.xfdp, vertical = 5.xfdp)
                .constrainAs(score) {
                    // The button sits 5 below the argument column, and its bottom rests on the
                    // guideline 10 above the card's bottom edge.
                    top.linkTo(args.bottom, 5.xfdp)
                    bottom.linkTo(bottomGuideline)
                    end.linkTo(parent.end, 20.xfdp)
                    // Gone collapses the button but keeps its anchors, so the argument column,
                    // whose bottom links to the button's top, still resolves.
                    visibility = if (item.isFeedbackEligible) Visibility.Visible else Visibility.Gone
                }
                .clickable { onItemScoreClick() }
        ) {
            Text(
                style = XFTheme.typography.body,
                text = "去评价",
                color = Color(0xFFFB453F),
                fontSize = 12.xfsp,
            )
        }
    }
}

/**
 * Draws one label/value row indented 20 on each side. The label gets a fixed width of 80, one line
 * and an ellipsis, and the value takes the rest of the row through weight(1f), capped at maxLine
 * lines (1 by default).
 */
@Composable
private fun MaintenanceItemArgumentSection(
    title: String,
    value: String,
    maxLine: Int = 1,
) {
    RowUniversal(
        Modifier.padding(horizontal = 20.xfdp),
        5.xfdp
    ) {
        Text(
            style = XFTheme.typography.body,
            text = title,
            modifier = Modifier.width(80.xfdp),
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // No overflow is set on the value, so text beyond maxLine lines is clipped without an
        // ellipsis.
        Text(
            style = XFTheme.typography.body,
            text = value,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            maxLines = maxLine,
        )
    }
}

/**
 * Previews state 40 with five step labels; the rating button also needs isFeedbackEligible, which
 * the preview leaves at its default.
 */
@Preview
@Composable
fun MaintenanceTrackingHeaderCardPreview() = MaintenanceTrackingHeaderCard(
    item = EngineMaintenanceInfo(maintenanceState = 40),
    statusList = listOf("派工接收", "维修出发", "到达", "维修完工", "服务评价"),
    onItemClick = {},
    onItemScoreClick = {}
)

/**
 * 维修追踪详情头部卡片
 */
@Composable
fun MaintenanceTrackingHeaderCard(
    item: EngineMaintenanceInfo,
    statusList: List<String> = listOf(),
    onItemClick: () -> Unit,
    onItemScoreClick: () -> Unit,
) {
    // Taps go through debouncedClickable instead of the plain clickable the list card uses. The
    // padding comes after the background, so the white area spans the whole card while only the
    // content is inset by 15 and 12.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .debouncedClickable { onItemClick() }
            .background(Color.White, shape = RoundedCornerShape(4.xfdp))
            .clip(RoundedCornerShape(4.xfdp))
            .clipToBounds()
            .padding(horizontal = 15.xfdp, vertical = 12.xfdp)
    ) {
        // The three label/value rows share a label width of 70 so the values line up in one
        // column; each row after the first is spaced 8 below the one above.
        Row {
            Text(
                text = "工单号",
                modifier = Modifier.width(70.xfdp),
                color = Color(0xFF999999),
                fontSize = 14.xfsp
            )
            Text(
                text = item.workNumber ?: "",
                fontSize = 14.xfsp
            )
        }
        Row(
            modifier = Modifier.padding(top = 8.xfdp)
        ) {
            Text(
                text = "报修时间",
                modifier = Modifier
                    .width(70.xfdp),
                color = Color(0xFF999999),
                fontSize = 14.xfsp
            )
            Text(
                text = item.maintenanceTime ?: "",
                fontSize = 14.xfsp
            )
        }
        Row(modifier = Modifier.padding(top = 8.xfdp)) {
            Text(
                text = "服务站",
                modifier = Modifier.width(70.xfdp),
                color = Color(0xFF999999),
                fontSize = 14.xfsp
            )
            Text(
                text = item.serviceStation ?: "",
                fontSize = 14.xfsp
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 12.xfdp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each step gets weight(1f), so with the preview's five labels each takes one fifth of
            // the width. An empty statusList, the default, leaves this row empty. Every step also
            // receives the item's current status message.
            statusList.forEach {
                MaintenanceTrackingItemStatus(
                    Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    it,
                    item.maintenanceStatusMessage
                )
            }
        }
        // The rating button is composed only when the state equals 40 and the order is feedback
        // eligible; otherwise the card ends at the status row. The list card instead keeps its
        // button in the layout and switches it to Visibility.Gone.
        if (item.maintenanceState == 40 && item.isFeedbackEligible) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                val score = createRef()
                Box(
                    modifier = Modifier
                        .border(
                            1.xfdp, Color(0xFFFB453F),
                            RoundedCornerShape(15.xfdp)
                        )
                        .padding(horizontal = 13.xfdp, vertical = 5.xfdp)
                        .constrainAs(score) {
                            // Inside its own full-width ConstraintLayout the button sits 20 from
                            // the right edge, matching the list card's button, with a 5 gap above
                            // it.
                            top.linkTo(parent.top, 5.xfdp)
                            end.linkTo(parent.end, 20.xfdp)
                        }
                        .clickable { onItemScoreClick() }
                ) {
                    Text(
                        style = XFTheme.typography.body,
                        text = "去评价",
                        color = Color(0xFFFB453F),
                        fontSize = 12.xfsp,
                    )
                }
            }
        }
    }
}
