/*
 * Compose UI pieces for the battery list screen: an empty-state placeholder, the list itself, a
 * search field, an add button and the card for one battery. BatteryItems splits the state's items
 * into one pinned top battery and the rest. It renders each through BatteryItem and forwards the
 * settings tap with the matching BatteryInfo. BatteryItemsEmpty and BatteryItems are ColumnScope
 * extensions using weight(1f), so they must be called inside a Column. BatterySearchView and
 * BatteryButtonAdd only pass user actions outward, to callbacks and to the view model.
 */
package com.mimenex.home.view.mypowerbattery

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.home.R
import com.mimenex.home.model.response.BatteryInfo

/**
 * Placeholder shown in place of the list; it takes the height the parent Column leaves after its
 * unweighted children are measured.
 */
@Composable
fun ColumnScope.BatteryItemsEmpty() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f), contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Column is centered including the 180dp bottom padding on the text, so the icon
            // and label sit about 90dp above the true center of the box.
            Image(painter = painterResource(R.mipmap.ic_no_data), contentDescription = null)
            Text(
                text = "无数据",
                fontSize = 14.xfsp,
                color = Color(0XFF666666),
                modifier = Modifier.padding(bottom = 180.xfdp)
            )
        }
    }
}

/**
 * stickyHeader is an experimental foundation API, hence the opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ColumnScope.BatteryItems(uiState: MyBatteryUiState, onSettingClick: (BatteryInfo) -> Unit) {
    // The top battery is pinned as a sticky header, the rest are listed below it.
    val head = uiState.items.firstOrNull { it.isTopBattery() }
    // Removes every item equal to the head by equals; when head is null nothing matches, so all
    // items are listed below.
    val tails = uiState.items.filter { it != head }
    // Clipping the list to rounded corners keeps scrolled cards from drawing past the rounded
    // outline.
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 15.xfdp)
            .weight(1f)
            .clip(RoundedCornerShape(8.xfdp))
            .clipToBounds()
    ) {
        // With no top battery, no header is emitted and the list starts directly with the tails.
        head?.let { info ->
            stickyHeader {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The header wraps the card with its own badge at the top-right corner, drawn
                    // under the card content because the card is added later in the Box.
                    Image(
                        painter = painterResource(id = R.drawable.ic_stick_battery),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                    )
                    // The fully qualified name resolves to the BatteryItem defined below in this
                    // package.
                    com.mimenex.home.view.mypowerbattery.BatteryItem(info) {
                        onSettingClick(info)
                    }
                }
            }
        }
        // Keys must be unique within the list, since Compose rejects duplicate keys; BatteryItemKey
        // appends the index. The head is not keyed here, so it cannot clash.
        itemsIndexed(
            items = tails,
            key = BatteryItemKey,
            itemContent = { _: Int, info: BatteryInfo ->
                com.mimenex.home.view.mypowerbattery.BatteryItem(info) {
                    // The callback receives the BatteryInfo for this row, not its index, so
                    // filtering out the head does not shift which battery is reported.
                    onSettingClick(info)
                }
            }
        )
    }
}

/**
 * Thin wrapper over BasicTextField that always forces a single line and adds a placeholder plus a
 * search icon; text state is hoisted to the caller through value and onValueChange.
 */
@Composable
fun BatterySearchView(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    placeholder: (@Composable () -> Unit)? = null,
    searchClick: (String) -> Unit
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the text area take all width the 16dp search icon does not use.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f), contentAlignment = Alignment.CenterStart
                ) {
                    // isBlank is true for an empty or whitespace-only value, so a field holding
                    // only spaces still shows the placeholder.
                    if (value.isBlank()) {
                        placeholder?.invoke()
                    }
                    // The inner text field is drawn after the placeholder, so typed text and
                    // cursor sit on top of it in the same Box.
                    it()
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.xfdp)
                        .debouncedClickable {
                            // Passes the value captured when this composition ran, which is the
                            // current text since each edit recomposes; the keyboard's own actions
                            // go through keyboardActions instead.
                            searchClick(value)
                        },
                )
            }
        },
    )
}

/**
 * Full-width footer whose click is handled entirely by MyBatteryViewModel.batteryButtonAddClick;
 * the composable holds no state.
 */
@Composable
fun BatteryButtonAdd(viewModel: MyBatteryViewModel) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.xfdp)
            .background(Color.White)
    ) {
        // The 20dp padding inside the 80dp-high Surface leaves the 40dp-high button vertically
        // centered.
        TextButton(
            modifier = Modifier
                .padding(20.xfdp)
                .fillMaxWidth()
                .height(40.xfdp),
            onClick = viewModel::batteryButtonAddClick,
            shape = RoundedCornerShape(20.xfdp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0XFF0CAE74),
            ),
        ) {
            // Label for adding a battery, shown in white on the green container.
            Text(text = "+ 添加电池", color = Color.White)
        }
    }
}

/**
 * Card for one battery: a header row with icon, serial and VIN, a divider, and a right-aligned
 * settings action that calls onSettingClick.
 */
@Composable
fun BatteryItem(item: BatteryInfo, onSettingClick: () -> Unit) {
    // The white background is given the same rounded shape as the clip, so the card's corners are
    // rounded on their own, outside the header box too.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.xfdp)
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(8.xfdp))
            .clip(RoundedCornerShape(8.xfdp))
            .clipToBounds(),
        contentAlignment = Alignment.TopStart
    ) {
        // The corner badge is drawn only when isFirst equals 0; any other value, including other
        // numbers, shows no badge.
        if (item.isFirst == 0) {
            Image(
                painter = painterResource(id = R.drawable.ic_stick_battery),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.xfdp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.xfdp),
                verticalAlignment = Alignment.Top
            ) {
                // Fixed 62dp width keeps the text column starting at the same x for every card.
                Image(
                    painter = painterResource(id = R.mipmap.ic_battery_list),
                    contentDescription = null,
                    modifier = Modifier.width(62.xfdp)
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 24.xfdp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // orEmpty turns a null serial into an empty string, so the label shows nothing
                    // after the colon instead of "null".
                    Text(
                        "电池编号：${item.productSn.orEmpty()}",
                        fontSize = 14.xfsp,
                        color = Color(0XFF333333),
                        modifier = Modifier.padding(top = 14.xfdp)
                    )
                    // vin is interpolated directly, so if it is null the text reads "null".
                    Text(
                        "VIN码：${item.vin}",
                        fontSize = 14.xfsp,
                        color = Color(0XFF333333),
                        modifier = Modifier.padding(top = 6.xfdp)
                    )
                }
            }
            // Divider between the battery details and the settings row.
            HorizontalDivider(thickness = 1.xfdp, color = Color(0XFFEEEEEE))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.xfdp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Only this inner Row is clickable, so taps on the empty left part of the bottom
                // row do nothing.
                Row(
                    modifier = Modifier
                        .debouncedClickable {
                            // debouncedClickable wraps this call, so repeated taps may be filtered
                            // before reaching the caller.
                            onSettingClick()
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_settings_battery),
                        contentDescription = null,
                        modifier = Modifier.width(16.xfdp)
                    )
                    Text(
                        text = "设置",
                        fontSize = 14.xfsp,
                        color = Color(0XFF0CAE74),
                        modifier = Modifier.padding(start = 5.xfdp)
                    )
                }
            }
        }
    }
}
