package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.cloud_service.R

@Composable
fun <T> FaultMsgItems(
    selectorItems: List<TabItem<T>>,
    onDismissRequest: () -> Unit,
    onSelectItem: (item: T) -> Unit
) {
    // The height is clamped between 40 and 160; longer lists scroll inside that space.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(40.xfdp, 160.xfdp)
            .background(color = Color.White)
    ) {
        // Rows are keyed by position, so after a reorder any per-row state stays with the index,
        // not with the item.
        itemsIndexed(selectorItems, key = { index, _ -> index }) { index, item ->
            Text(
                modifier = Modifier.padding(start = 15.xfdp, top = 10.xfdp, end = 15.xfdp, bottom = 10.xfdp).clickable {
                    // The selected value is delivered before the list is dismissed, so the handler
                    // runs while the selector is still shown.
                    onSelectItem.invoke(item.value)
                    onDismissRequest()
                },
                text = item.label,
                color = Color.Black,
                fontSize = 13.xfsp,
                lineHeight = 13.xfsp
            )
            // Dividers go only between rows, so a single item shows none and an empty list draws
            // nothing.
            if (index != selectorItems.lastIndex) {
                HorizontalDivider(
                    thickness = 1.xfdp,
                    color = Color(0xFFEEEEEE)
                )
            }
        }
    }
}

@Composable
fun BmsWarningItem(
    label: String,
    itemClick: () -> Unit
) {
    Row (
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(start = 20.xfdp, end = 21.xfdp)
    ){
        Text(
            text = label,
            fontSize = 14.xfsp,
            color = Color(0xFF333333),
            modifier = Modifier.weight(1f).padding(vertical = 15.xfdp),
        )
        // Only the arrow image takes clicks, and they are debounced; tapping the label does
        // nothing.
        Image(
            painter = painterResource(R.mipmap.gray_right),
            contentDescription = "",
            modifier = Modifier
                .width(20.xfdp)
                .height(12.xfdp)
                .debouncedClickable {
                    itemClick.invoke()
                }
        )
    }
}

@Preview
@Composable
fun OtaRealPagePreview() {
    BmsFaultHistoryPage(
        rememberNavController(),
        ""
    )
}
