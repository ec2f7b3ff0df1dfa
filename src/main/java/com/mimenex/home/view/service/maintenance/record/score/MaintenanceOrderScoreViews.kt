/*
 * Compose pieces for a maintenance-order rating screen: a titled grid of selectable options, a
 * gradient header with fixed thank-you text, and a card showing the order number and service
 * station. MaintenanceScoreTabSelector puts a one-line title in a ConstraintLayout and passes its
 * TabItem list to GridScoreTab, which lays the items out in fixed columns and draws each one
 * through GridItem. No selection state is held here: each item's look comes from its selected
 * flag, and a tap only hands the item's value to onSelectItem. The caller must therefore rebuild
 * the list to show a new choice.
 */
package com.mimenex.home.view.service.maintenance.record.score

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.base.widget.compose.TabItem

/**
 * Sample call with three unselected items and an empty callback.
 */
@Composable
private fun MaintainRecordTabSelectorPreview() {
    MaintenanceScoreTabSelector(
        title = "您对此次服务的总体评价是？",
        tabItems = listOf("12", "12", "123").map { TabItem(it, false, it) },
        onSelectItem = {

        },
    )
}

/**
 * TAB选择栏
 * @param title  标题
 * @param tabItems TAB列表
 * @param onSelectItem 回调
 */
@Composable
fun <T> MaintenanceScoreTabSelector(
    modifier: Modifier = Modifier,
    title: String,
    tabItems: List<TabItem<T>>,
    onSelectItem: (T) -> Unit
) {
    // The caller's modifier is chained after fillMaxWidth and the white background, so it adds to
    // them rather than replacing them.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().background(Color.White).then(modifier)
    ) {
        val (itemTitle, grid) = createRefs()
        Text(
            title,
            modifier = Modifier.constrainAs(itemTitle) {
                // With fillToConstraints the title spans from the parent's start to 5dp before its
                // end, so a long title is cut with an ellipsis on one line instead of overflowing.
                width = Dimension.fillToConstraints
                top.linkTo(parent.top, 5.xfdp)
                start.linkTo(parent.start)
                end.linkTo(parent.end, 5.xfdp)
            },
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = XFTheme.typography.body
        )
        GridScoreTab(
            items = tabItems,
            modifier = Modifier.constrainAs(grid) {
                // The grid is linked only at the top, right below the title, with no horizontal
                // constraints.
                top.linkTo(itemTitle.bottom)
            },
            onSelectItem = onSelectItem
        )
    }
}


@Composable
private fun <T> GridScoreTab(
    modifier: Modifier = Modifier,
    items: List<TabItem<T>>,
    columns: Int = 2,
    onSelectItem: (T) -> Unit
) {
    // Items fill rows left to right. With the default of 2 columns and three items, items 0 and 1
    // share the first row and item 2 sits alone in the second.
    LazyVerticalGrid(
        GridCells.Fixed(columns),
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 8.xfdp),
        verticalArrangement = Arrangement.spacedBy(10.xfdp),
        horizontalArrangement = Arrangement.spacedBy(10.xfdp)
    ) {
        // An Int's hashCode is the Int itself, so each key equals its index. Keys therefore follow
        // position, not item identity, and reordering the list reuses slots by position.
        items(items.size, key = { index -> index.hashCode() }) { index ->
            GridItem(item = items[index], onSelectItem = onSelectItem)
        }
    }
}


@Composable
internal fun <T> GridItem(
    modifier: Modifier = Modifier,
    item: TabItem<T>,
    onSelectItem: (T) -> Unit
) {
    // Selected items get the same red for border and fill with white text. Unselected items get a
    // white border, a light grey fill and black text.
    val borderColor = if (item.selected) Color(0xFFFB453F) else Color.White
    val textColor = if (item.selected) Color.White else Color.Black
    val bgColor = Color(if (!item.selected) 0xFFEEEEEE else 0xFFFB453F)
    Box(
        Modifier
            .defaultMinSize(minWidth = 43.xfdp)
            .border(1.xfdp, borderColor, shape = RoundedCornerShape(8.xfdp))
            .background(bgColor, shape = RoundedCornerShape(8.xfdp))
            .padding(horizontal = 12.xfdp, vertical = 9.xfdp)
            .then(modifier)
            .clickable(onClick = {
                onSelectItem.invoke(item.item)
            })
    ) {
        Text(
            item.title,
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            fontSize = 14.xfsp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Four lines split by \n, matching maxLines = 4 in MaintainRecordScoreHeader.
 */
private const val HEADER_TEXT =
    "感谢您的光临\n希望此次维修/保养\n给您带来美好的维保体验\n我们会认真听取您的建议和意见"

/**
 * 评分时的说明头部
 */
@Composable
fun MaintainRecordScoreHeader() {
    // Clipping comes before the background, so the red-to-orange horizontal gradient is drawn with
    // rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.xfdp))
            .background(
                brush = Brush.horizontalGradient(
                    listOf(Color(0xFFFB453F), Color(0xFFFE9549))
                )
            )
            .padding(15.xfdp)
    ) {
        Text(
            HEADER_TEXT,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 14.xfsp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )
    }
}

/**
 * 详情中服务站卡片
 */
@Composable
fun MaintenanceScoreStationCard(
    modifier: Modifier = Modifier,
    itemNo: String,
    location: String
) {
    // Here the clip and grey background come before the caller's modifier, so any padding passed
    // in lands inside the grey card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.xfdp))
            .background(Color(0xFFF0F0F0))
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(5.xfdp))
        MaintainScoreStationItem("工单号", itemNo)
        // The station name may wrap to two lines, while the order number stays on one.
        MaintainScoreStationItem("服务站", location, 2)
        Spacer(modifier = Modifier.height(5.xfdp))
    }
}

/**
 * 服务站详情中的每一项
 */
@Composable
private fun MaintainScoreStationItem(title: String, value: String, maxLine: Int = 1) {
    RowUniversal(
        modifier = Modifier.padding(horizontal = 10.xfdp),
        spacing = 5.xfdp
    ) {
        Text(
            title,
            modifier = Modifier.width(60.xfdp),
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = XFTheme.typography.body
        )
        // weight(1f) gives the value whatever width is left after the 60dp title and 5dp spacing.
        // No overflow is set, so text beyond maxLine lines is clipped rather than ellipsized.
        Text(
            value,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            maxLines = maxLine,
            style = XFTheme.typography.body
        )
    }
}
