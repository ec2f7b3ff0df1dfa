/*
 * A Compose screen that lists the current user's engines, with a search field, an add button and
 * per-engine actions. MyEnginePage gets a Hilt view model, hands it navigation actions, and asks
 * it to load the list when dataInit is false or when a non-empty result comes back under
 * "backToMyEnginePage". Its messageState drives the HUD snackbars, and its uiState picks between
 * an empty placeholder and the list. The list pins the first item whose isTopBattery() is true as
 * a sticky header. Search and engine actions go to the view model as callbacks; the only local
 * state is the search text and the progress snackbar.
 */
package com.mimenex.home.view.myengine

import androidx.compose.animation.Crossfade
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.throttleClick
import com.mimenex.base.ex.toPx
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.hud.CustomSnackbar
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.R
import com.mimenex.home.model.response.EngineInfo
import com.mimenex.home.view.scanner.HudMessageState
import kotlinx.coroutines.delay
import java.util.Date

/**
 * 我的发动机页面
 */
@Composable
fun MyEnginePage(navController: NavHostController) {
    // Context
    val context = LocalContext.current
    // The host view anchors every HudHelper snackbar shown below.
    val view = LocalView.current
    // ViewModel 获取
    val viewModel: MyEngineViewModel = hiltViewModel()

    // Keyed on navController, so a new NavActions is built only when the controller instance
    // changes.
    val actions = remember(navController) { NavActions(navController) }
    // This runs on every recomposition, but it passes the same remembered instance while
    // navController is unchanged.
    viewModel.setupNavActions(actions)

    val scope = rememberCoroutineScope()

    // observeAsState has no initial value here, so this is null until the LiveData emits; only an
    // explicit false triggers a load below.
    val dataInit by viewModel.dataInit.observeAsState()

    // Held with remember rather than rememberSaveable, so the typed text is lost when the activity
    // is recreated.
    var searchText by remember { mutableStateOf("") }

    // Reloads the list only for a non-empty engine code; an empty string leaves the current list
    // as is.
    viewModel.GetOnResult("backToMyEnginePage") { engineCode: String ->
        if (engineCode.isNotEmpty()) {
            viewModel.getMyEngineList()
        }
    }

    // The effect restarts whenever dataInit changes. If the value changes again within the 180 ms
    // delay, the running effect is cancelled and that fetch never starts.
    LaunchedEffect(dataInit) {
        if (dataInit == false) {
            delay(180)
            viewModel.getMyEngineList()
        }
    }

    // 当前状态
    val uiState = viewModel.uiState
    // 请求中弹窗
    var showProgressBar by remember { mutableStateOf<CustomSnackbar?>(null) }

    // 页面销毁时重置消息状态
    DisposableLifecycleCallbacks(
        onDispose = {
            viewModel.messageState = HudMessageState.Free
        }
    )

    // Keyed on messageState, so a new value equal to the current one does not restart the effect.
    // The progress snackbar is dismissed in the final else branch (Free), or replaced by the
    // next message shown, since one snackbar shows at a time.
    LaunchedEffect(viewModel.messageState) {
        // The state is read again inside the effect, so each branch works on the value that
        // restarted it.
        val state = viewModel.messageState
        if (state == HudMessageState.Loading) {
            // The reference is kept so the fallback branch can dismiss this snackbar once the
            // state leaves Loading.
            showProgressBar = HudHelper.showInProcessMessage(view, "请求中...")
        } else if (state is HudMessageState.Error) {
            HudHelper.showErrorMessage(view, state.message)
        } else if (state is HudMessageState.Success) {
            HudHelper.showSuccessMessage(view, state.message)
        } else if (state is HudMessageState.Warning) {
            HudHelper.showWarningMessage(view, state.message)
        } else {
            // The fallback branch covers every state not matched above. The reference is not
            // cleared after dismissal, so later fallbacks check the same instance, and the isShown
            // test skips one that is already gone.
            showProgressBar?.let { if (it.isShown) it.dismiss() }
        }
    }


    // The watermark text combines the user code with the current time, formatted as yyyy-MM-dd
    // HH:mm:ss. Because Date() is evaluated during composition, the timestamp updates whenever
    // MyEnginePage recomposes.
    Scaffold(modifier = Modifier
        .navigationBarsPadding()
        .waterMark(
            true, WaterMarkConfig(
                text = context.getString(
                    R.string.common_water_mark_default,
                    AccountKeeper.getCurrentUserCode(), TimeUtils.date2String(
                        Date(), "yyyy-MM-dd HH:mm:ss"
                    )
                ), textSize = 14.xfdp.toPx(), textColor = colorResource(R.color.waterMarkColor),
                5, 1, Alignment.Center, 15f
            )
        ),
        topBar = {
            XFToolbar(
                title = "我的发动机",
                showBack = true,
                onBackClick = {
                    viewModel.onBack()
                },
                backgroundColor = Color(0xFFF4F5F7)
            )
        }) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding)
        ) {
            // 15 dp side padding here matches the list's horizontal padding, so the search bar and
            // cards line up.
            Box(modifier = Modifier
                .padding(horizontal = 15.xfdp)) {
                // Typing only updates searchText. A query is sent only when the search icon is
                // tapped, and clearing empties the field without querying again.
                SearchView(
                    value = searchText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.xfdp)
                        .background(Color.White, RoundedCornerShape(20.xfdp))
                        .clip(RoundedCornerShape(20.xfdp))
                        .clipToBounds()
                        .padding(horizontal = 8.xfdp),
                    onValueChange = {
                        searchText = it
                    },
                    placeholder = {
                    }, clearClick = {
                        searchText = ""
                    }, searchClick = {
                        viewModel.searchEngine(it)
                    }
                )
            }
            // weight(1f) gives the crossfading area all leftover height, which keeps the add
            // button at the bottom. The empty placeholder appears only for Success with no items;
            // any other view state shows EngineItems with whatever items uiState holds.
            // EngineItems and EngineItemsEmpty are ColumnScope extensions, and Crossfade's lambda
            // gives no ColumnScope. So one branch calls through this@Column and the other wraps
            // its call in a Column.
            Crossfade(
                modifier = Modifier
                    .padding(top = 10.xfdp)
                    .fillMaxWidth()
                    .weight(1f)
                    .background(Color(0xFFF4F5F7)),
                targetState = uiState.viewState, label = "EngineItemsPage"
            ) { targetState ->
                if (targetState == ViewState.Success && uiState.items.isEmpty()) Column(Modifier.fillMaxSize()) { EngineItemsEmpty() }
                else this@Column.EngineItems(uiState, oneKeyClick = {
                    viewModel.oneKeyClear(it)
                }, openMaintainManualClick = {
                    viewModel.openMaintainManual(it)
                }, openSettingClick = {
                    viewModel.openSetting(it)
                })
            }
            // The add bar sits below the weighted area, so it keeps its fixed 80 dp height even
            // when the list is long.
            EngineButtonAdd(viewModel)

        }
    }
}

/**
 * A full-width white bar holding a red rounded button that calls addEngine; taps pass through
 * throttleClick first.
 */
@Composable
fun EngineButtonAdd(viewModel: MyEngineViewModel) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.xfdp)
            .background(Color.White)
    ) {
        // The 20 dp padding comes before height(40), so the bar is 20 + 40 + 20 = 80 dp, matching
        // the Surface height. The red fill covers only the inner 40 dp pill.
        Box(
            Modifier
                .padding(20.xfdp)
                .fillMaxWidth()
                .height(40.xfdp)
                .background(Color(0xFFE50011), RoundedCornerShape(20.xfdp))
                .clip(RoundedCornerShape(20.xfdp))
                .clipToBounds()
                .throttleClick(onClick = {
                    viewModel.addEngine()
                }), contentAlignment = Alignment.Center
        ) {
            // The white label is centred by the Box's contentAlignment.
            Text(
                text = "添加",
                color = Color.White,
                fontSize = 15.xfsp,
            )
        }
    }
}

/**
 * OptIn is needed for stickyHeader. The pinned header is the first item whose isTopBattery() is
 * true. The filter compares with !=, so it removes every item equal to that header, not only that
 * one position. Example: items [A, B(top), C, D(top)] give header B and rows [A, C, D]; D stays a
 * normal row because only the first match is pinned.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ColumnScope.EngineItems(
    uiState: MyEngineUiState,
    oneKeyClick: (EngineInfo) -> Unit,
    openMaintainManualClick: (EngineInfo) -> Unit,
    openSettingClick: (EngineInfo) -> Unit
) {
    val first = uiState.items.firstOrNull { item ->
        item.isTopBattery()
    }
    val list = uiState.items.filter { item ->
        item != first
    }
    LazyColumn(
        modifier = Modifier
            .weight(1f)
            .padding(horizontal = 15.xfdp)
            .clip(RoundedCornerShape(8.xfdp))
            .clipToBounds(),
    ) {
        // Without a matching item, no header is added and every item scrolls normally.
        first?.let { info ->
            stickyHeader {
                EngineItem(
                    item = info,
                    oneKeyClick = { oneKeyClick(info) },
                    openMaintainManualClick = { openMaintainManualClick(info) },
                    openSettingClick = { openSettingClick(info) }
                )
            }
        }
        // Keys are list positions, not engine identities, so after a search or reload each row's
        // state is matched by index.
        itemsIndexed(list, key = { index, _ -> index }) { _, item ->
            EngineItem(
                item = item,
                oneKeyClick = { oneKeyClick(item) },
                openMaintainManualClick = { openMaintainManualClick(item) },
                openSettingClick = { openSettingClick(item) }
            )
        }
    }

}

/**
 * weight(1f) inside the caller's ColumnScope fills the remaining height, and the image and
 * two-line hint are centred both ways.
 */
@Composable
fun ColumnScope.EngineItemsEmpty() {
    Column(
        modifier = Modifier.fillMaxWidth().weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(painter = painterResource(R.mipmap.ic_no_data), contentDescription = null)
        Text(
            text = "当前暂无发动机信息\n请点击下方按钮添加",
            fontSize = 14.xfsp
        )
    }
}

/**
 * A single-line BasicTextField whose decorationBox lays out, left to right: the placeholder and
 * text in a weighted box, an optional clear icon, and a search icon.
 */
@Composable
fun SearchView(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    placeholder: @Composable (() -> Unit)? = null,
    clearClick: () -> Unit,
    searchClick: (String) -> Unit
) {
    BasicTextField(
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        value = value,
        modifier = modifier,
        onValueChange = onValueChange,
        enabled = enabled,
        readOnly = readOnly,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // placeholder
                    if (value.isBlank()) {
                        // isBlank counts whitespace as empty, while the clear icon checks
                        // isNotEmpty. So for a value of "  ", both the placeholder and the clear
                        // icon show.
                        placeholder?.invoke()
                    }
                    // The inner text field is drawn in the same Box after the placeholder, so it
                    // sits on top of it.
                    innerTextField()
                }

                // Only text that is not empty shows the clear icon; clearClick receives nothing
                // and leaves the reset to the caller.
                if (value.isNotEmpty()) {
                    // Close
                    Icon(
                        imageVector = Icons.Default.Clear,
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.xfdp)
                            .debouncedClickable {
                                clearClick()
                            },
                        tint = Color(0xFF333333),
                    )
                }

                // Go search
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 20.xfdp)
                        .size(16.xfdp)
                        .debouncedClickable {
                            // value is the parameter of the current composition, so the search
                            // receives the text as last recomposed.
                            searchClick.invoke(value)
                        },
                )
            }
        })
}

/**
 * A card for one engine: photo and four labelled fields on top, a divider, then a row of up to
 * three equal-width actions.
 */
@Composable
fun EngineItem(
    item: EngineInfo,
    oneKeyClick: (() -> Unit)? = null,
    openMaintainManualClick: () -> Unit,
    openSettingClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(bottom = 10.xfdp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(8.xfdp))
            .clip(RoundedCornerShape(8.xfdp))
            .clipToBounds()
    ) {
        // The stick badge follows isFirst == 0. This is a separate check from isTopBattery(),
        // which chooses the sticky header.
        if (item.isFirst == 0) {
            Image(
                modifier = Modifier.align(Alignment.TopEnd),
                painter = painterResource(R.drawable.ic_stick),
                contentDescription = null
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.xfdp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.xfdp),
                verticalAlignment = Alignment.Top
            ) {
                // A null or empty enginePhone shows the bundled sample image. The same sample
                // stands in while the URL loads and when it fails.
                if (!item.enginePhone.isNullOrEmpty()) {
                    AsyncImage(
                        model = item.enginePhone,
                        contentDescription = null,
                        modifier = Modifier.size(60.xfdp),
                        placeholder = painterResource(R.mipmap.ic_engine_sample),
                        error = painterResource(R.mipmap.ic_engine_sample),
                        contentScale = ContentScale.FillBounds
                    )
                } else {
                    Image(
                        painter = painterResource(R.mipmap.ic_engine_sample),
                        contentDescription = null,
                        modifier = Modifier.size(60.xfdp)
                    )
                }

                // weight(1f) lets the text column take the width left beside the 60 dp image plus
                // its 10 dp start padding.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.xfdp)
                ) {
                    Text(
                        text = "编号：${item.engineCode}",
                        fontSize = 14.xfsp
                    )
                    Text(
                        modifier = Modifier.padding(top = 2.xfdp),
                        text = "行业：${item.industryName}",
                        fontSize = 14.xfsp
                    )
                    Text(
                        modifier = Modifier.padding(top = 2.xfdp),
                        text = "用途：${item.carPurposeName}",
                        fontSize = 14.xfsp
                    )
                    Text(
                        modifier = Modifier.padding(top = 2.xfdp),
                        text = "品牌：${item.brandName}",
                        fontSize = 14.xfsp
                    )
                }
            }
            // A 2 dp light-grey line separates the details from the action row.
            HorizontalDivider(
                thickness = 2.xfdp,
                color = Color(0xFFEEEEEE)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.xfdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The one-key clear action appears only when bindingType is 0. Otherwise an empty
                // weighted Row keeps its third of the width, so the manual and settings actions
                // stay in place.
                if (item.bindingType != null && item.bindingType == 0) {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .debouncedClickable {
                                // oneKeyClick defaults to null, and then the tap does nothing.
                                oneKeyClick?.invoke()
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_one_key_clear),
                            contentDescription = null
                        )
                        Text(
                            modifier = Modifier.padding(start = 5.xfdp),
                            text = "一键清码",
                            color = Color(0xFF999999),
                            fontSize = 13.xfsp
                        )
                    }
                } else {
                    Row(modifier = Modifier.weight(1f)) {}
                }
                // Each action takes a third of the width, and this one and settings align their
                // icon and label to the end of their third.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .debouncedClickable {
                            openMaintainManualClick()
                        },
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(R.drawable.ic_maintain_manual), contentDescription = null)
                    Text(
                        modifier = Modifier.padding(start = 5.xfdp),
                        text = "保养手册",
                        color = Color(0xFF999999),
                        fontSize = 13.xfsp
                    )
                }
                // Settings fills the last third and calls openSettingClick with no arguments; the
                // caller binds the item.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .debouncedClickable {
                            openSettingClick()
                        },
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(R.drawable.ic_settings), contentDescription = null)
                    Text(
                        modifier = Modifier.padding(start = 5.xfdp),
                        text = "设置",
                        color = Color(0xFF999999),
                        fontSize = 13.xfsp
                    )
                }
            }

        }
    }
}
