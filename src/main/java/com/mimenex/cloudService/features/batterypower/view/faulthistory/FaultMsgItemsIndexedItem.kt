/*
 * Draws one row of a lazy selection list from a list of TabItem entries, picked by index inside a
 * LazyItemScope. Each row shows the item's title. The selected row also gets a check image and a
 * different text color. Tapping an unselected row hands the item's payload to onSelectItem and
 * then closes the surrounding popup through onDismissRequest.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.cloud_service.R

/**
 * Holds the list and both callbacks so the row lambda can be passed as a value. The index must lie
 * within items or the lookup throws.
 */
internal class FaultMsgItemsIndexedItem(
    private val items: List<TabItem<Any>>,
    private val onSelectItem: (Any) -> Unit,
    private val onDismissRequest: () -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // onSelectItem runs before onDismissRequest. The row that is already selected passes false
        // for enabled.
        RowUniversal(
            Modifier
                .height(40.xfdp)
                .debouncedClickable(onClick = {
                    onSelectItem(item.item)
                    onDismissRequest.invoke()
                }, enabled = !item.selected),
            5.xfdp
        ) {
            // Weight 1 lets the title take the width left over after the check image and the
            // spacer. A long title stays on one line and ends with an ellipsis.
            Text(
                text = item.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 30.xfdp)
                    .fillMaxWidth(),
                color = if (item.selected) Color(color = 0xFF0CAE74) else Color.Black,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = XFTheme.typography.body
            )
            // Only the selected row draws the 18 xfdp check image, so unselected rows give that
            // width to the title.
            if (item.selected) {
                Image(
                    painter = painterResource(id = R.mipmap.check),
                    contentDescription = null,
                    modifier = Modifier.size(18.xfdp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillBounds
                )
            }
            // The trailing 10 xfdp gap is added on every row, selected or not.
            Spacer(modifier = Modifier.width(10.xfdp))
        }
    }

}
