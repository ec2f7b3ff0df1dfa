/*
 * Renders a horizontally scrolling row of chips from caller-supplied TabItems. It holds no
 * selection of its own, so after onTabItemSelected the caller must supply a new list with the
 * chosen tab's selected flag set.
 */
package com.mimenex.base.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

/**
 * A scrollable row of tab chips on [containerColor]; unselected chips are filled with
 * [contentColor], the selected one is red with white text. A tap hands the tab's item on.
 */
@Composable
fun <T> Tabs(
    tabs: List<TabItem<T>>,
    onTabItemSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    tabRowPadding: PaddingValues = PaddingValues(0.dp),
    containerColor: Color = Color.White,
    contentColor: Color = Color(0xFFF4F5F7),
) {
    // LazyRow composes only the chips in view, so long tab lists stay cheap.
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .background(containerColor),
        contentPadding = tabRowPadding,
        horizontalArrangement = Arrangement.spacedBy(5.xfdp),
    ) {
        // Each chip's 8 xfdp vertical padding sits outside the clip, so that band is neither
        // coloured nor tappable. The inner padding lies inside the clickable area. Disabled chips
        // still draw their selected or unselected colour but ignore taps.
        items(tabs) { tab ->
            Text(
                text = tab.title,
                color = if (tab.selected) Color.White else Color(0xFF333333),
                fontSize = 14.xfsp,
                modifier = Modifier
                    .padding(vertical = 8.xfdp)
                    .clip(RoundedCornerShape(15.xfdp))
                    .background(if (tab.selected) Color(0xFFFB453F) else contentColor)
                    .clickable(enabled = tab.enabled) { onTabItemSelected(tab.item) }
                    .padding(horizontal = 12.xfdp, vertical = 5.xfdp),
            )
        }
    }
}
