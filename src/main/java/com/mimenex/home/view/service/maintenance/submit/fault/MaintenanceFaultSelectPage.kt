/*
 * Shows the in-store repair screen, where the user searches for a fault cause and picks one. The
 * page sets the view model's keyword from the navigation argument and observes the view model's
 * fault-cause LiveData. It then draws either a list of selectable rows or an empty-state prompt.
 * SearchView keeps its own saved text and reports each edit through onKeywordChange, which only
 * updates viewModel.keyword; only the search button also calls onSearchClicked. Tapping a row
 * passes its FaultCauseDataDict to submitFaultCause. No selection is stored separately: a row
 * counts as selected when its name exactly equals the current keyword.
 */
package com.mimenex.home.view.service.maintenance.submit.fault

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.arch.repository.db.bean.FaultCauseDataDict
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.toPx
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.home.R
import java.util.Date

@Composable
fun MaintenanceFaultSelectPage(navController: NavHostController, faultCause: String) {
    val context = LocalContext.current
    // hiltViewModel takes the view model from the current LocalViewModelStoreOwner, so under
    // Navigation it lives as long as this back stack entry rather than this composition.
    val maintenanceFaultSelectViewModel: MaintenanceFaultSelectViewModel = hiltViewModel()
    // Keyed on navController, so the same NavActions is reused across recompositions and is
    // rebuilt only when the controller changes.
    val navActions = remember(navController) { NavActions(navController) }

    // setupNavActions runs on every recomposition of this page. The view model's keyword is set
    // to the trimmed navigation argument once per argument value.
    maintenanceFaultSelectViewModel.setupNavActions(navActions)
    // The Boolean result exists only to give rememberSaveable a value to save. When that value is
    // restored after recreation the lambda does not run, so the navigation argument is not written
    // over the keyword again.
    rememberSaveable(faultCause) {
        maintenanceFaultSelectViewModel.keyword = faultCause.trim()
        true
    }

    // The initial empty list means the first frame shows the empty-state prompt until the LiveData
    // delivers a value.
    val data =
        maintenanceFaultSelectViewModel.faultCauseLiveData().observeAsState(initial = emptyList())

    // Date() is read each time these arguments are evaluated, so the watermark's user code and
    // timestamp reflect the moment of the latest recomposition.
    Scaffold(
        modifier = Modifier.waterMark(
            true, WaterMarkConfig(
                context.getString(
                    R.string.common_water_mark_default,
                    AccountKeeper.getCurrentUserCode(),
                    TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
                ),
                14.xfdp.toPx(),
                colorResource(id = R.color.waterMarkColor),
                5,
                1,
                Alignment.Center,
                15f,
            )
        ), topBar = {
            XFToolbar("到店维修", showBack = true, backgroundColor = Color.White, onBackClick = {
                navActions.popBackStack()
            })
        }, content = {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF4F5F7))
                    .padding(it)
            ) {
                // One white block holds the search bar and the results, so both stay on white
                // against the grey page background.
                Column(Modifier.background(Color.White)) {
                    // The search callback stores the typed text in keyword before calling
                    // onSearchClicked, so both see the same, untrimmed string.
                    SearchView(
                        modifier = Modifier.padding(
                            horizontal = 15.xfdp,
                            vertical = 5.xfdp
                        ).height(55.xfdp).background(Color.White),
                        onSearchClick = {
                            maintenanceFaultSelectViewModel.keyword = it
                            maintenanceFaultSelectViewModel.onSearchClicked(it)
                        },
                        onKeywordChange = { maintenanceFaultSelectViewModel.keyword = it },
                        leftIcon = com.mimenex.base.R.drawable.ic_common_search,
                        hint = {
                            Text(
                                "请输入故障原因",
                                color = Color(0xFFCCCCCC),
                                fontSize = 14.xfsp
                            )
                        }
                    )
                    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.xfdp)) {
                        // An empty result shows a prompt asking for at least two Chinese
                        // characters, but this page does not check the length itself.
                        if (data.value.isNotEmpty()) {
                            // Selection is an exact string match: with keyword "A" and causes "A"
                            // and "B", only "A" is marked. A keyword of " A" typed into the search
                            // bar marks nothing, because only the navigation argument is trimmed.
                            val selectData = data.value.map {
                                TabItem(
                                    it.name,
                                    it.name == maintenanceFaultSelectViewModel.keyword,
                                    it
                                )
                            }
                            MaintenanceFaultItems(maintenanceFaultSelectViewModel, selectData)
                        } else {
                            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                Column {
                                    Image(
                                        painter = painterResource(id = R.mipmap.ic_no_data),
                                        contentDescription = null,
                                    )
                                    Text(
                                        "请输入不少于2个汉字进行搜索",
                                        color = Color(0xFF666666),
                                        fontSize = 14.xfsp
                                    )
                                }
                            }
                        }
                    }
                }
            }
        })
}

/**
 * Draws the fault causes as a radio-style list. Each row shows the selected flag given by the
 * caller, and a tap sends the wrapped dict to the view model.
 */
@Composable
fun MaintenanceFaultItems(
    viewModel: MaintenanceFaultSelectViewModel,
    items: List<TabItem<FaultCauseDataDict>>
) {
    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .clipToBounds()) {
        // Titles are used as keys, and LazyColumn requires keys to be unique, so the list must not
        // contain two causes with the same name.
        items(items, key = { it.title }) { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.xfdp)
                    .debouncedClickable {
                        // item.item is the FaultCauseDataDict passed as TabItem's third argument
                        // in MaintenanceFaultSelectPage, so the view model gets the full record,
                        // not just the title.
                        viewModel.submitFaultCause(item.item)
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 16-unit ring whose corner radius exceeds half its size, so it draws as a
                // circle. It turns red and gets a 10-unit filled dot when the row is selected.
                Box(
                    modifier = Modifier
                        .size(16.xfdp)
                        .border(
                            1.xfdp,
                            if (item.selected) Color(0xFFFF5555) else Color(0xFFD4D7D9),
                            RoundedCornerShape(50.xfdp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    if (item.selected) {
                        Box(
                            modifier = Modifier
                                .size(10.xfdp)
                                .background(Color(0xFFFF5555), shape = RoundedCornerShape(50.xfdp))
                        )
                    }
                }
                Spacer(modifier = Modifier.width(5.xfdp))
                Text(text = item.title, fontSize = 14.xfsp)
            }

        }
    }
}

/**
 * A search bar with its own text state. Edits go out through onKeywordChange; the current text
 * goes through onSearchClick only when the search label is tapped. The caller supplies the icon
 * and an optional hint composable.
 */
@Composable
private fun SearchView(
    modifier: Modifier = Modifier,
    onSearchClick: (String) -> Unit,
    onKeywordChange: (String) -> Unit,
    hint: (@Composable () -> Unit)? = null,
    leftIcon: Int,
) {
    // Tracks focus only to switch the border between red and grey.
    var focused by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // rememberSaveable keeps the typed text across configuration changes. It always starts empty
    // and is not set from the caller's keyword.
    var keyword by rememberSaveable { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    Box(modifier = Modifier.height(45.xfdp).then(modifier)) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    1.xfdp,
                    if (focused) Color(0xFFFB453F) else Color(0xFFCCCCCC),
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
            // Each change updates the local text first, so the hint, the clear icon and the field
            // redraw from it, and then reports the value to the caller.
            BasicTextField(
                value = keyword,
                onValueChange = { value ->
                    keyword = value
                    onKeywordChange(value)
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.xfdp, end = 5.xfdp)
                    .onFocusChanged { focusState -> focused = focusState.isFocused }
                    .focusRequester(focusRequester),
                textStyle = XFTheme.typography.body,
                singleLine = true,
                cursorBrush = SolidColor(Color(0xFFFB453F)),
                decorationBox = { innerTextField ->
                    // Hint is shown only while nothing has been typed
                    if (keyword.isEmpty()) {
                        // A null hint leaves the empty field blank.
                        hint?.invoke()
                    }
                    innerTextField()
                }
            )
            // The clear icon appears only for non-blank text, so whitespace-only input shows none.
            // Clearing resets the local text and passes the empty keyword to onKeywordChange.
            if (keyword.isNotBlank()) {
                Spacer(modifier = Modifier.width(8.xfdp))
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.xfdp)
                        .debouncedClickable {
                            // The local text is reset before the callback so that onKeywordChange
                            // receives the empty string.
                            keyword = ""
                            onKeywordChange(keyword)
                        },
                    tint = Color(0xFF333333)
                )
            }
            Spacer(modifier = Modifier.width(8.xfdp))
            // A thin divider, inset 10 units top and bottom, separates the input area from the
            // search action.
            VerticalDivider(
                modifier = Modifier
                    .width(1.xfdp)
                    .fillMaxHeight()
                    .padding(vertical = 10.xfdp)
                    .background(Color(0xFFCCCCCC))
            )
            Spacer(modifier = Modifier.width(5.xfdp))
            // Before reporting the raw text to onSearchClick, the search action clears focus,
            // which also turns the border grey through onFocusChanged, and hides the soft keyboard
            // if a controller exists.
            Text(
                "搜索",
                modifier = Modifier
                    .padding(horizontal = 8.xfdp)
                    .debouncedClickable(remember { MutableInteractionSource() }, null) {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        onSearchClick(keyword)
                    },
                color = Color(0xFFFB453F),
                fontSize = 14.xfsp
            )
            // Trailing gap mirroring the leading spacer, so the search label keeps equal padding
            // from the rounded border.
            Spacer(modifier = Modifier.width(5.xfdp))
        }
    }
}
