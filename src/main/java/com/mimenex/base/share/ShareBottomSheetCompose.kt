/*
 * Shows a modal bottom sheet with a bold centered title above one horizontal row of share targets,
 * each drawn as an icon over its label. Tapping a target only passes that item to onSelectItem and
 * does not close the sheet itself. Dismissing the sheet goes through onDismissRequest. The targets
 * default to every entry of ShareableItem, in declaration order.
 */
package com.mimenex.base.share

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

/**
 * 分享到底部弹出框
 */
@Composable
fun ShareBottomSheetCompose(
    title: String,
    items: List<ShareableItem> = ShareableItem.entries,
    onSelectItem: (ShareableItem) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Only the bottom part of the default sheet insets is applied
    val windowInset = BottomSheetDefaults.windowInsets.only(WindowInsetsSides.Bottom)
    // The empty dragHandle removes the handle, only the top corners are rounded, and only the
    // bottom inset is applied, so the content is not padded at the top.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        shape = RoundedCornerShape(topStart = 10.xfdp, topEnd = 10.xfdp),
        containerColor = androidx.compose.ui.graphics.Color.White,
        dragHandle = {},
        contentWindowInsets = { windowInset },
    ) {
        // Padding comes before verticalScroll, so the 15/10 margins stay fixed around the
        // scrolling area. The white background is applied after padding, so it covers only the
        // inner area, which matches the container color anyway.
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.xfdp, vertical = 10.xfdp)
                .verticalScroll(rememberScrollState())
                .background(androidx.compose.ui.graphics.Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The Box's TopStart alignment does not apply to the title, because the Text sets its
            // own Center alignment. The title is therefore centered both ways in the 40 xfdp
            // strip.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.xfdp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = title,
                    color = androidx.compose.ui.graphics.Color.Black,
                    fontSize = 16.xfsp,
                    fontWeight = FontWeight.Bold
                )
            }

            // The row wraps its content and has no horizontal scrolling. Each target is 90 xfdp
            // wide, so four targets need 360 xfdp next to each other.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                items.forEach {
                    // The callback is keyed on both onSelectItem and the item, so the same lambda
                    // instance is reused across recompositions until either one changes.
                    val onClickCallback = remember(onSelectItem, it) {
                        { onSelectItem(it) }
                    }
                    Column(
                        modifier = Modifier
                            .width(90.xfdp)
                            .padding(bottom = 10.xfdp)
                            .debouncedClickable(indication = null, onClick = onClickCallback ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The image is sized to 45 xfdp and clipped to a circle before the 7 xfdp
                        // padding is applied. This leaves a 31 xfdp area (45 − 2 × 7), and only
                        // that inner area gets the white background.
                        Image(
                            modifier = Modifier
                                .size(45.xfdp)
                                .clip(CircleShape)
                                .padding(7.xfdp)
                                .background(androidx.compose.ui.graphics.Color.White),
                            painter = painterResource(it.res),
                            contentDescription = it.title
                        )
                        // The item's title is used both as this visible label and as the icon's
                        // contentDescription.
                        Text(
                            modifier = Modifier.padding(top = 5.xfdp),
                            text = it.title,
                            color = androidx.compose.ui.graphics.Color.Black,
                            fontSize = 14.xfsp,
                        )
                    }
                }
            }
        }
    }
}
