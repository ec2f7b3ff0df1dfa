/*
 * Builds the modal bottom sheets for service stations. One sheet shows a single station's details
 * with call, navigation and three action entries. Two generic pickers list TabItem titles above a
 * cancel button. Every sheet is a white ModalBottomSheet with no drag handle, zero window insets
 * and a column whose top corners are clipped round. The pickers differ only in how a row is
 * chosen: the dial picker wraps each row in a MediaSourceContainer and selects in its onGranted
 * callback, while the selector picker lets ItemContent take the click itself. ItemTitle and
 * ItemContent draw the shared header and rows.
 */
package com.mimenex.home.view.service.station

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.SectionUniversalItem
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.base.widget.media.MediaSourceContainer
import com.mimenex.base.widget.media.Source
import com.mimenex.home.model.response.ServiceStationInfo

/**
 * Preview only. The callbacks are empty, so choosing an item or tapping cancel changes nothing on
 * screen.
 */
@Preview
@Composable
private fun StationTelephoneBottomDialogPreview() {
    val list = listOf("1231232123", "1231232123")
    NavigationSelectorBottomSheetCompose(
        title = "拨打电话",
        items = list.map { item ->
            TabItem(item, false, item)
        },
        onSelectItem = {
        },
        onDismissRequest = {
        }
    )
}

/**
 * Each action callback is optional and receives the station shown. For call, in-store, schedule
 * and tracking, the elvis fallback dismisses the sheet only when the callback is null. That works
 * because invoke on a supplied callback returns Unit, which is not null, so a supplied callback
 * leaves the sheet open and must close it itself if needed. A null onNavigationClick has no
 * fallback, so tapping navigation then does nothing at all.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StationBottomSheetCompose(
    item: ServiceStationInfo,
    onDismissRequest: () -> Unit,
    onCallClick: ((ServiceStationInfo) -> Unit)? = null,
    onInStoreClick: ((ServiceStationInfo) -> Unit)? = null,
    onScheduleClick: ((ServiceStationInfo) -> Unit)? = null,
    onTrackingClick: ((ServiceStationInfo) -> Unit)? = null,
    onNavigationClick: ((ServiceStationInfo) -> Unit)? = null,
) {
    ModalBottomSheet(
        containerColor = Color.White,
        onDismissRequest = onDismissRequest,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0.xfdp) }
    ) {
        // The height is fixed at 280. The top padding comes before clip and background, so the
        // 10-high band above the rounded corners shows the sheet's white container rather than
        // this column's own background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(280.xfdp)
                .padding(top = 10.xfdp)
                .clip(RoundedCornerShape(topStart = 10.xfdp, topEnd = 10.xfdp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ServiceStationItem(
                station = item.station,
                distance = item.distance,
                location = item.location,
                useNavigation = true,
                onCallClick = { onCallClick?.invoke(item) ?: onDismissRequest() },
                onNavigationClick = { onNavigationClick?.invoke(item) },
            )
            // The three entries follow the same rule as call: they close the sheet only when their
            // own callback is absent.
            ServiceStationNavigation(
                onInStoreClick = { onInStoreClick?.invoke(item) ?: onDismissRequest() },
                onScheduleClick = { onScheduleClick?.invoke(item) ?: onDismissRequest() },
                onTrackingClick = { onTrackingClick?.invoke(item) ?: onDismissRequest() },
            )

        }
    }
}

//导航拨打电话
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> NavigationDialBottomSheet(
    title: String? = null,
    items: List<TabItem<T>>,
    onSelectItem: (T) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Selection happens only inside each container's onGranted, which reports item.item and then
    // dismisses. If onGranted is never called, the sheet stays open with nothing chosen. A swipe
    // or scrim dismissal goes straight to onDismissRequest without any selection.
    ModalBottomSheet(
        containerColor = Color.White,
        onDismissRequest = onDismissRequest,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0.xfdp) }
    ) {
        // Unlike the station sheet, this column has no fixed height. It grows with the number of
        // items and scrolls when they do not fit.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .clip(RoundedCornerShape(topStart = 10.xfdp, topEnd = 10.xfdp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A header is drawn only for a non-null title, and it also decides the row dividers
            // through title != null || index != 0. With a title and 3 items, all 3 rows get a
            // divider, which separates the first row from the header. With no title, only rows 1
            // and 2 get one, so nothing sits above the first row.
            title?.let {
                ItemTitle(title)
            }
            // Clicks are handled by MediaSourceContainer, tagged CALL_PHONE. ItemContent gets no
            // onItemClick here, so it takes no clicks and the tap reaches the container.
            items.forEachIndexed { index, item ->
                MediaSourceContainer(
                    source = Source.CALL_PHONE,
                    content = {
                        SectionUniversalItem(
                            addDivider = title != null || index != 0,
                            content = {
                                ItemContent(itemData = item)
                            }
                        )
                    },
                    onGranted = {
                        onSelectItem(item.item)
                        onDismissRequest()
                    }
                )
            }
            // A 10-high grey band separates the rows from the cancel button. That button calls
            // only onDismissRequest, so cancelling never reaches onSelectItem.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 10.xfdp,
                color = Color(0xffeeeeee)
            )
            //取消
            TextButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.xfdp),
                shape = RoundedCornerShape(0.xfdp)
            ) {
                Text(text = "取消", style = XFTheme.typography.body)
            }
        }
    }
}

/**
 * Same layout and divider rule as the dial picker, but the rows carry their own click through
 * ItemContent, with no MediaSourceContainer around them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> NavigationSelectorBottomSheetCompose(
    title: String? = null,
    items: List<TabItem<T>>,
    onSelectItem: (T) -> Unit,
    onDismissRequest: () -> Unit,
) {
    ModalBottomSheet(
        containerColor = Color.White,
        onDismissRequest = onDismissRequest,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0.xfdp) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .clip(RoundedCornerShape(topStart = 10.xfdp, topEnd = 10.xfdp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            title?.let {
                ItemTitle(title)
            }
            // A row tap calls onSelectItem with that row's item.item first and only then
            // onDismissRequest. The caller therefore receives the choice before the dismiss
            // handler runs.
            items.forEachIndexed { index, item ->
                SectionUniversalItem(
                    addDivider = title != null || index != 0,
                    content = {
                        ItemContent(
                            itemData = item,
                            onItemClick = {
                                onSelectItem(item.item)
                                onDismissRequest()
                            }
                        )
                    }
                )
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 10.xfdp,
                color = Color(0xffeeeeee)
            )
            //取消
            TextButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.xfdp),
                shape = RoundedCornerShape(0.xfdp)
            ) {
                Text(text = "取消", style = XFTheme.typography.body)
            }

        }
    }
}

/**
 * A grey header 50 high with the text centred, cut to one line with an ellipsis, and 15 of
 * horizontal padding on each side.
 */
@Composable
private fun ItemTitle(itemData: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.xfdp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = itemData,
            color = Color(0xff999999),
            style = XFTheme.typography.body,
            modifier = Modifier.padding(horizontal = 15.xfdp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * When onItemClick is null the row takes no clicks, so a tap reaches a clickable container around
 * it. The title is cut to one line with an ellipsis.
 */
@Composable
fun <T> ItemContent(
    itemData: TabItem<T>,
    onItemClick: (() -> Unit)? = null,
) {
    // With a null onItemClick, then(Modifier) adds nothing and leaves a plain 55-high full-width
    // box. Otherwise debouncedClickable is attached and calls onItemClick on tap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.xfdp)
            .then(if (onItemClick == null) Modifier else Modifier.debouncedClickable(
                onClick = { onItemClick() },
            )),
        contentAlignment = Alignment.Center
    ) {
        // The row shows only itemData.title. The carried item value is never drawn and is passed
        // back only through the click handlers above.
        Text(
            text = itemData.title,
            style = XFTheme.typography.body,
            modifier = Modifier.padding(horizontal = 15.xfdp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
