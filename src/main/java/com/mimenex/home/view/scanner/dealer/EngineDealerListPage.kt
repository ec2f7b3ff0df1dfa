/*
 * Builds a Compose screen that searches dealers by keyword and lists the matches.
 * EngineDealerListPage gets the Hilt view model, copies the passed DealerInfo name into
 * vm.keyword, and observes vm.dealerInfoList for results. It also shows or dismisses HUD messages
 * whenever vm.messageState changes. SearchView holds the typed text itself and hands it to the
 * page only when the search label is tapped; the page then sends non-empty text to
 * vm.onSearchClicked. DealerItems shows the results as a lazy list of TabItem wrappers, and the
 * entry whose name equals vm.keyword is marked selected.
 */
package com.mimenex.home.view.scanner.dealer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.toPx
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.base.widget.hud.CustomSnackbar
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.home.R
import com.mimenex.home.model.response.DealerInfo
import com.mimenex.home.view.scanner.HudMessageState
import java.util.Date

@Composable
fun EngineDealerListPage(
    navController: NavHostController,
    prepareParams: DealerInfo,
) {
    val context = LocalContext.current
    val view = LocalView.current
    val vm = hiltViewModel<EngineDealerListViewModel>()
    val actions = remember(navController) { NavActions(navController) }
    // This runs on every recomposition, but actions is remembered per navController, so the same
    // NavActions instance is passed each time until the controller changes.
    vm.setupNavActions(actions)
    val snackbar = remember { mutableStateOf<CustomSnackbar?>(null) }
    // On resume, the state is set to Free. The LaunchedEffect below then takes its else branch and
    // dismisses any loading snackbar left over from before the page was paused.
    DisposableLifecycleCallbacks(
        onResume = {
            vm.messageState = HudMessageState.Free
        }
    )
    // The effect is keyed on the state value, so each new messageState cancels the previous run
    // and is handled once.
    LaunchedEffect(key1 = vm.messageState) {
        vm.messageState.apply {
            when (this) {
                is HudMessageState.Loading -> {
                    // Only the loading snackbar is stored, so a later state can dismiss it. Error,
                    // success and warning messages are shown and not kept.
                    snackbar.value = HudHelper.showInProcessMessage(view, "请求中...")
                }

                is HudMessageState.Error -> {
                    HudHelper.showErrorMessage(view, message)
                }

                is HudMessageState.Success -> {
                    HudHelper.showSuccessMessage(view, message)
                }

                is HudMessageState.Warning -> {
                    HudHelper.showWarningMessage(view, message)
                }

                else -> {
                    // Free and any other state not matched above end up here and close the stored
                    // loading snackbar if it is still showing. If no snackbar was ever stored,
                    // nothing happens.
                    snackbar.value?.apply {
                        if (isShown) {
                            dismiss()
                        }
                    }
                }
            }
        }
    }
    // This assignment runs on every recomposition, so vm.keyword is reset to the passed dealer
    // name each time the page recomposes. A null name becomes the empty string.
    vm.keyword = prepareParams.dealerName ?: ""
    // Until the LiveData emits, the initial empty list is used, so the no-data placeholder shows
    // first.
    val dealerList = vm.dealerInfoList.observeAsState(listOf())
    Scaffold(
        modifier = Modifier.waterMark(
            enable = true,
            config = WaterMarkConfig(
                text = context.getString(
                    R.string.common_water_mark_default,
                    AccountKeeper.getCurrentUserCode(),
                    TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
                ),
                textSize = 14.xfdp.toPx(),
                textColor = colorResource(id = R.color.waterMarkColor),
                rowCount = 5,
                columnCount = 1,
                alignment = Alignment.Center,
                rotateAngle = 15f
            )
        ),
        topBar = {
            XFToolbar(
                title = "经销商",
                showBack = true,
                titleColor = Color.White,
                onBackClick = {
                    actions.navigateUp()
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding)
        ) {
            Column(modifier = Modifier.background(Color.White)) {
                SearchView(
                    modifier = Modifier
                        .padding(
                            horizontal = 15.xfdp,
                            vertical = 5.xfdp
                        )
                        .height(55.xfdp)
                        .background(Color.White),
                    onSearchClick = { keywords ->
                        if (keywords.isNullOrEmpty()) {
                            // Only null or empty text is rejected here. Whitespace-only text such
                            // as " " passes this check and reaches the view model.
                            HudHelper.showErrorMessage(view, "搜索关键词不能为空")
                            return@SearchView
                        }
                        vm.onSearchClicked(keywords)
                    },
                    leftIcon = com.mimenex.base.R.drawable.ic_common_search,
                    hint = { DefaultTextAttentionFieldHint() }
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.xfdp)
                ) {
                    // For example, with results [A, B] and vm.keyword equal to "B", only B's
                    // TabItem is built with its selected flag set to true.
                    if (dealerList.value.isNotEmpty()) {
                        DealerItems(
                            vm = vm,
                            dealerList.value.map {
                                // Each TabItem gets the dealer name as its title (empty when
                                // null), a flag for whether it matches vm.keyword, and the
                                // DealerInfo itself as its item.
                                TabItem(
                                    it.dealerName ?: "",
                                    it.dealerName == vm.keyword,
                                    it,
                                )
                            }
                        )
                    } else {
                        // An empty result list, including the initial value before any search,
                        // shows this full-size centred placeholder.
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Column {
                                Image(
                                    painter = painterResource(id = R.mipmap.ic_no_data),
                                    contentDescription = null,
                                )
                                Text(
                                    text = "请输入不少于4个汉字进行搜索",
                                    color = Color(0xFF666666),
                                    fontSize = 14.xfsp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders the wrapped dealers as a lazy list and passes the whole list plus an index to
 * DealerListItemContent, so each row can see its neighbours.
 */
@Composable
private fun DealerItems(
    vm: EngineDealerListViewModel,
    list: List<TabItem<DealerInfo>>,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .clipToBounds()
    ) {
        // Keys must be unique within a LazyColumn. The key is the dealer name, and since a null
        // name falls back to the title, which is then the empty string, every null-named dealer
        // gets the same key.
        items(
            items = list,
            key = { dealer -> dealer.item.dealerName ?: dealer.title }
        ) { dealerInfo ->
            DealerListItemContent(list, vm, list.indexOf(dealerInfo))
        }
    }
}

/**
 * Draws a bordered, single-line search field with a left icon, an optional hint, a clear icon and
 * a search label. The text is stored here, not in the caller, and is passed out through
 * onKeywordChange on each edit and through onSearchClick on tap.
 */
@Composable
private fun SearchView(
    modifier: Modifier = Modifier,
    onSearchClick: (keywords: String) -> Unit,
    onKeywordChange: ((String) -> Unit)? = null,
    hint: (@Composable () -> Unit)? = null,
    leftIcon: Int,
) {
    var mHasFocus by remember { mutableStateOf(false) }
    val mFocusRequester = remember { FocusRequester() }
    // rememberSaveable keeps the typed text across configuration changes. The focus flag above
    // uses plain remember, so it resets to false.
    var mKeywords by rememberSaveable {
        mutableStateOf("")
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    Box(
        modifier = Modifier
            .height(45.xfdp)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // The border turns red while the text field has focus and grey otherwise. The colour comes
        // from mHasFocus, which the onFocusChanged callback below updates.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    1.xfdp,
                    if (mHasFocus) Color(0xFFFB453F) else Color(0xFFCCCCCC),
                    RoundedCornerShape(8.xfdp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(8.xfdp))
            Icon(
                painter = painterResource(id = leftIcon),
                contentDescription = "back icon",
                modifier = Modifier.size(16.xfdp),
                tint = Color(0xFFCCCCCC)
            )
            BasicTextField(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 5.xfdp,
                        end = 5.xfdp
                    )
                    .onFocusChanged {
                        // This writes the focus flag that the border colour above depends on.
                        mHasFocus = it.isFocused
                    }
                    .focusRequester(mFocusRequester),
                value = mKeywords,
                onValueChange = {
                    mKeywords = it
                    onKeywordChange?.invoke(it)
                },
                textStyle = XFTheme.typography.body,
                cursorBrush = SolidColor(Color(0xFFFB453F)),
                singleLine = true,
                decorationBox = { innerTextField ->
                    if (mKeywords.isEmpty()) {
                        // The hint is drawn only while the text is empty. Because it is drawn
                        // before innerTextField, the field's own content sits on top of it.
                        hint?.invoke()
                    }
                    innerTextField()
                }
            )
            // This checks for non-blank text, while the hint checks for empty text. With "  "
            // typed, the hint is hidden and the clear icon is not shown.
            if (mKeywords.isNotBlank()) {
                Spacer(modifier = Modifier.width(8.xfdp))
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.xfdp)
                        .debouncedClickable {
                            // Clearing here does not call onKeywordChange, so a listener still
                            // holds the last typed value after the clear.
                            mKeywords = ""
                        },
                    tint = Color(0xFF333333)
                )
            }
            Spacer(modifier = Modifier.width(8.xfdp))
            VerticalDivider(
                modifier = Modifier
                    .width(1.xfdp)
                    .fillMaxHeight()
                    .padding(vertical = 10.xfdp)
                    .background(Color(0xFFCCCCCC))
            )
            Spacer(modifier = Modifier.width(5.xfdp))
            // The source is remembered together with indication = null, so tapping the search
            // label shows no ripple.
            val mInteractionSource = remember {
                MutableInteractionSource()
            }
            Text(
                modifier = Modifier
                    .padding(horizontal = 8.xfdp)
                    .debouncedClickable(
                        interactionSource = mInteractionSource,
                        indication = null
                    ) {
                        // Focus is cleared and the keyboard hidden before the callback runs.
                        // Because of this, the border turns grey even when the page then rejects
                        // an empty keyword.
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        onSearchClick(mKeywords)
                    }, text = "搜索",
                color = Color(0xFFFB453F),
                fontSize = 14.xfsp
            )
            Spacer(modifier = Modifier.width(5.xfdp))
        }
    }
}
