/*
 * Builds the Compose views for the engine maintenance screen. A selected-engine row writes its
 * on-screen bounds into a caller-held MutableState<Rect> and reports taps through a callback. An
 * info card shows one engine's code and purchase date above one button per MaintenanceTabButton
 * entry, and each click is turned into a route for viewModel.navigateTo.
 * EngineSelectorPopupCompose shows a list of TabItem values in a Popup and takes an explicit
 * offset rather than reading the row's bounds, so the caller connects the two. Each list row hands
 * the chosen value back and the popup is then dismissed.
 */
package com.mimenex.home.view.service.maintenance

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex

import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.xfdp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.home.R
import com.mimenex.home.model.response.EngineInfo
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.view.service.maintenance.submit.MaintenanceSubmitModule

/**
 * Single row with a fixed label, the engine code and a down arrow; a null engineCode shows as an
 * empty string, and a tap anywhere on the row runs onEngineClick with no visual indication.
 */
@Composable
fun ServiceMaintenanceSelectedEngine(
    item: EngineInfo,
    state: MutableState<Rect>,
    onEngineClick: () -> Unit
) {
    // The image keeps its own size, and the two texts split the remaining width 1:3, so the label
    // gets a quarter and the code three quarters of what is left.
    RowUniversal(
        modifier = Modifier
            .heightIn(min = 40.xfdp)
            .padding(
                horizontal = 0.xfdp
            )
            .background(Color.White)
            .onGloballyPositioned {
                // Runs on every layout pass, so state always holds the row's latest rectangle in
                // root coordinates, including after scrolling or resizing moves it.
                state.value = it.boundsInRoot()
            }
            .debouncedClickable(indication = null) {
                onEngineClick.invoke()
            },
        content = {
            Text(
                text = "发动机编号",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 15.xfdp, top = 0.xfdp, end = 0.xfdp, bottom = 0.xfdp),
                color = Color.Black,
                maxLines = 1,
                style = XFTheme.typography.body
            )

            Text(
                text = item.engineCode ?: "",
                modifier = Modifier
                    .weight(3f, true)
                    .padding(horizontal = 30.xfdp, vertical = 0.xfdp),
                color = Color.Black,
                maxLines = 1,
                style = XFTheme.typography.body
            )

            Image(
                painter = painterResource(id = R.drawable.ic_selector_arrow_down),
                contentDescription = "",
                modifier = Modifier.padding(0.xfdp, 0.xfdp, 15.xfdp, 0.xfdp)
            )
        }
    )
}

/**
 * Card for one engine: the text sections come from engineInfo, and every button click ends in
 * viewModel.navigateTo with a route built from the clicked entry and the engine code.
 */
@Composable
fun ServiceMaintenanceEngineInfoCard(
    viewModel: ServiceMaintenanceViewModel,
    engineInfo: EngineInfo
) {
    // Padding comes before clip, so the 8 dp rounded corners apply to the inner gradient box and
    // not to the 15 dp outer margin.
    Box(
        modifier = Modifier
            .padding(
                start = 15.xfdp,
                top = 10.xfdp,
                end = 15.xfdp,
                bottom = 10.xfdp
            )
            .clip(RoundedCornerShape(8.xfdp))
    ) {
        // With TopEnd alignment the engine picture sits at the top right, and the Column declared
        // after it draws over the picture, since later Box children draw on top. The gradient runs
        // top to bottom through the three listed colours.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0x2FFA453E), Color(0x00FA453E), Color.White
                        )
                    )
                )
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopEnd
        ) {
            // Size is set before padding, so the drawable is stretched by FillBounds into 200 − 20
            // = 180 dp wide and 182 − 47 = 135 dp high, not the full 200 × 182.
            Image(
                painter = painterResource(R.drawable.ic_engine_maintain_engine),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .width(200.xfdp)
                    .height(182.xfdp)
                    .padding(top = 47.xfdp, end = 20.xfdp)
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.xfdp, top = 26.xfdp, end = 20.xfdp),
            ) {
                //发动机基本信息
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.xfdp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 9.xfdp, end = 9.xfdp)
                ) {
                    // A null engine code shows as an empty value rather than a placeholder.
                    ServiceMaintenanceArgumentSection(
                        title = "发动机编号",
                        value = engineInfo.engineCode ?: ""
                    )

                    // Null becomes empty first, so the later check only has to handle strings.
                    val buyTime = engineInfo.buyTime ?: ""
                    // A value longer than 10 characters keeps only its first 10 (a 19-character
                    // value loses its last 9), a value of 10 or fewer is shown whole, and an empty
                    // value shows "--".
                    ServiceMaintenanceArgumentSection(
                        title = "购买日期", value = if (buyTime.length > 10) {
                            buyTime.substring(0, 10)
                        } else buyTime.ifEmpty {
                            "--"
                        }
                    )
                    // Third section with blank title and value; it still takes up the height of
                    // both text lines, the 5 dp gap and the 10 dp column spacing.
                    ServiceMaintenanceArgumentSection(
                        title = "", value = ""
                    )
                }
                //业务按钮
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 40.xfdp)
                ) {
                    // One button per entry, in declaration order; key(button) ties each button's
                    // composition to its enum value instead of its position in the loop.
                    for (button in MaintenanceTabButton.entries) {
                        key(button) {
                            // The lambda receives the clicked entry back from the button, so one
                            // handler serves all entries; any entry not matched by a branch below
                            // does nothing.
                            ServiceMaintenanceTabButton(button) { clickedItem ->
                                //处理点击事件
                                when (clickedItem) {
                                    MaintenanceTabButton.MaintenanceOrder -> {
                                        // The orders page route is used as is, with no parameters.
                                        viewModel.navigateTo(DestHome.ServiceMaintenanceOrdersPage.route)
                                    }

                                    //门店养护
                                    MaintenanceTabButton.MaintenanceInStore -> {
                                        // Builds the submit page route from the parameters
                                        // prepareParams returns for the engine code, which is
                                        // empty when the engine has no code.
                                        viewModel.navigateTo(
                                            DestHome.MaintenanceSubmitPage.route.createRoute(
                                                MaintenanceSubmitModule.prepareParams(
                                                    engineInfo.engineCode ?: ""
                                                )
                                            )
                                        )
                                    }

                                    //预约养护
                                    MaintenanceTabButton.MaintenanceAppointment -> {
                                        // Same submit page as the in-store branch; the only
                                        // difference is the explicit false passed to
                                        // prepareParams.
                                        viewModel.navigateTo(
                                            DestHome.MaintenanceSubmitPage.route.createRoute(
                                                MaintenanceSubmitModule.prepareParams(
                                                    engineInfo.engineCode ?: "", false
                                                )
                                            )
                                        )
                                    }

                                    else -> {}
                                }
                            }
                            // Inside key, so every button, the last included, is followed by 10
                            // dp; with the 15 dp spacer below, the last button has 25 dp under it.
                            Spacer(modifier = Modifier.height(10.xfdp))
                        }
                    }
                }
                Spacer(modifier = Modifier.height(15.xfdp))
            }
        }
    }
}

/**
 * Title above value: grey body-style title, 5 dp gap, black title-style value; both are shown as
 * given, even when empty.
 */
@Composable
fun ServiceMaintenanceArgumentSection(
    title: String,
    value: String
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = Color(0xFF999999),
            style = XFTheme.typography.body,
            fontWeight = FontWeight.Normal
        )
        Spacer(modifier = Modifier.height(5.xfdp))
        Text(
            text = value,
            color = Color.Black,
            style = XFTheme.typography.title,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Full-width tile 70 dp high with a 6 dp rounded border; a tap passes item itself back to
 * onItemClicked, and the image and title come from the entry's resId and title.
 */
@Composable
fun ServiceMaintenanceTabButton(
    item: MaintenanceTabButton,
    onItemClicked: (MaintenanceTabButton) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.xfdp)
            .clip(shape = RoundedCornerShape(6.xfdp))
            .border(
                width = 1.xfdp,
                color = Color(0xFFF8F8F8),
                shape = RoundedCornerShape(6.xfdp)
            )
            .zIndex(3f)
            .background(Color.White)
            .debouncedClickable { onItemClicked(item) },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(item.resId),
                contentDescription = null,
                modifier = Modifier.size(46.xfdp)
            )
            Spacer(modifier = Modifier.width(10.xfdp))
            Text(
                text = item.title,
                color = Color.Black,
                style = XFTheme.typography.title,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * The outer Box fills the available space; the Popup is placed at offset from it and calls
 * onDismissRequest when it is asked to close.
 */
@Composable
fun <T> EngineSelectorPopupCompose(
    offset: IntOffset = IntOffset(0, 0),
    selectorItems: List<TabItem<T>>,
    onDismissRequest: () -> Unit,
    onSelectItem: (T) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(1f),
        contentAlignment = Alignment.Center
    ) {
        // excludeFromSystemGesture keeps the popup's area from being used for system gesture
        // detection.
        Popup(
            offset = offset,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(excludeFromSystemGesture = true)
        ) {
            // The same onDismissRequest goes down to each row, so a row can close the popup after
            // a selection.
            EngineCodeItems(selectorItems, onDismissRequest, onSelectItem)
        }
    }
}

/**
 * Lays out every selector entry in a lazy list; each row gets the whole list and its index rather
 * than its item.
 */
@Composable
fun <T> EngineCodeItems(
    selectorItems: List<TabItem<T>>,
    onDismissRequest: () -> Unit,
    onSelectItem: (T) -> Unit
) {
    // The list is at least 40 dp and at most 160 dp tall; rows beyond that height scroll inside
    // the popup.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 40.xfdp, max = 160.xfdp)
            .background(Color.White)
    ) {
        // Keys are positions, so a row's identity follows its index and not the item's contents;
        // the item argument is ignored because EngineCodeItem looks it up by index.
        itemsIndexed(selectorItems, key = { index, _ -> index }) { index, _ ->
            EngineCodeItem(
                selectorItems,
                index,
                onSelectItem,
                onDismissRequest
            )
        }
    }
}

/** 选择器中的一行: 交给 EngineCodeItemContent 绘制, 先回传选择再关闭 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun <T> LazyItemScope.EngineCodeItem(
    items: List<TabItem<T>>,
    index: Int,
    onSelectItem: (T) -> Unit,
    onDismissRequest: () -> Unit,
) = EngineCodeItemContent(items, onSelectItem as (Any?) -> Unit, onDismissRequest)(this, index)
