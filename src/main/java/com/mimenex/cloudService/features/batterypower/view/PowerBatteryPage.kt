/*
 * Builds the Compose screen for power batteries: a title, a row for switching VIN codes, a link to
 * bind more batteries, and a pull-to-refresh area with the selected battery's monitoring data.
 * PowerBatteryHomePage reads all of its state from CloudServiceViewModel LiveData through
 * observeAsState and passes it down. User actions go back to the model, either directly or through
 * lambda factories such as BindListRefresh and NavigateToAddBattery. Opening the VIN switcher
 * first starts a bind-list refresh; VinSwitchDialog then filters engine-code and BMS lists held in
 * the model and hands a chosen code on. The cell-voltage curve is drawn by JavaScript in a
 * WebView, fed with JSON text built from the BMS list.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.Gson
import org.json.JSONObject
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.base.widget.dialog.AnyPopDialog
import com.mimenex.cloudService.basic.BmsEmptyPage
import com.mimenex.cloudService.features.home.view.SearchTextField
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.model.response.MapBmsDataDTO
import com.mimenex.cloudService.model.response.UserBindingList
import kotlinx.coroutines.launch

/**
 *动力电池
 */
@Composable
fun PowerBatteryPage(navController: NavHostController, vinCode: String) {
    // vinCode is passed by name because the model parameter sits between navController and
    // vinCode, and model keeps its hiltViewModel default.
    PowerBatteryHomePage(navController, vinCode = vinCode)
}

@Composable
fun PowerBatteryHomePage(
    navController: NavHostController,
    model: CloudServiceViewModel = hiltViewModel(),
    vinCode: String
) {
    // One scope, tied to this composition, runs the result handler, the pull-to-refresh fetch and
    // the bind-list refresh, so their coroutines are cancelled when the page leaves composition.
    val scope = rememberCoroutineScope()
    // NavActions is built once per navController, but apply runs on every recomposition, so
    // setupNavActions is called again each time this page recomposes.
    val navActions = remember(navController) { NavActions(navController) }.apply {
        model.setupNavActions(this)
    }
    // The returned State is not kept, but observing still subscribes to dataInit for as long as
    // this page is composed.
    model.dataInit.observeAsState()
    val bindList = model.bindList.observeAsState()
    val bmsHomeData = model.bmsHomeData.observeAsState()
    // A value of false means a query is under way and shows the refresh spinner below; null and
    // true both show no spinner.
    val dataQueryOver = model.dataQueryOver.observeAsState()
    val cloudServiceHomeData = model.cloudServiceHomeData.observeAsState()
    // This code is shown in the switcher row, passed to the pull-to-refresh fetch and wrapped into
    // the vin state inside powerBatteryContent.
    val engineCodeForHomeData = model.engineCodeForHomeData.observeAsState()
    val context = LocalContext.current
    val isListPage = remember { mutableStateOf(false) }

    // Receives a String result under the key backToMyBatteryPage. An empty string is ignored; any
    // other value reloads the home page for that code in a coroutine.
    model.GetOnResult<String>("backToMyBatteryPage") {
        if (it.isNotEmpty()) {
            scope.launch {
                loadHomePageForVin(model, it)
            }
        }
    }

    // WindowInsets is given only a left value, and the other sides keep their zero default, so the
    // Scaffold adds no system-bar padding; imePadding still lifts the content above the keyboard.
    Scaffold(
        modifier = Modifier.imePadding(),
        contentWindowInsets = WindowInsets(left = getXfdp(0))
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color(0xFFF4F5F7))
                .padding(it)
        ) {

            // 标题栏
            Box(modifier = Modifier.padding(it).zIndex(10f)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = getXfdp(15),
                            top = getXfdp(38),
                            end = getXfdp(15)
                        ),
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) stretches the text across the row, and TextAlign.Center then
                    // centres the title across the full width.
                    Text(
                        text = "云服务",
                        color = Color.Black,
                        fontSize = getXfsp(18),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center
                    )
                }
            }

            Column(
                modifier = Modifier.fillMaxWidth().padding(
                    start = getXfdp(15),
                    end = getXfdp(15),
                    bottom = getXfdp(5)
                )
            ) {

                // Missing values fall back to "--" and an empty UserBindingList, so the row can
                // always render.
                VINCodeSwitchSection(
                    engineCodeForHomeData.value ?: "--",
                    bindList.value ?: UserBindingList()
                ) {
                    // BindListRefresh returns a function and the trailing () calls it, so a new
                    // lambda is built and run on every click.
                    BindListRefresh(scope, model)()
                }

                // NavigateToAddBattery(model) is evaluated during composition, and the lambda it
                // returns becomes the click handler.
                BindVIN(click = NavigateToAddBattery(model))

                // 使用 UltraSwipeRefresh 实现下拉刷新
                UltraSwipeRefresh(
                    isRefreshing = dataQueryOver.value != null && dataQueryOver.value!!.not(),
                    isLoading = false,
                    onRefresh = { scope.launch { model.fetchHomePageData(engineCodeForHomeData.value) } },
                    onLoadMore = { },
                    refreshEnabled = true,
                    loadMoreEnabled = false,
                ) {
                    // The State objects themselves are passed, so their values are read inside
                    // powerBatteryContent and only that content recomposes on change. The spinner
                    // shows only while dataQueryOver is exactly false. Pulling down refetches data
                    // for the current engine code, which may be null.
                    powerBatteryContent(
                        bmsHomeData,
                        cloudServiceHomeData,
                        engineCodeForHomeData,
                        model
                    )
                }

            }

        }

    }
}

@Composable
fun electricityData(name: String, unit: String, color: String, bateProtoList: List<MapBmsDataDTO>) {

    // The WebView is remembered together with a lifecycle, so one instance is reused across
    // recompositions and every chart script runs on it.
    val view = com.mimenex.base.webview.rememberWebViewWithLifecycle()

    //动态数据
    val list = ArrayList<String>()
    // The two lists are parallel: index i of xData (from cnt) pairs with index i of list (from
    // data), so the chart keeps the order of bateProtoList.
    val xData = ArrayList<String>()
    bateProtoList.forEach {
        list.add(it.data.toString())
        xData.add(it.cnt.toString())
    }
    //转为字符串传给WebView
    val gson = Gson()
    // The arrays are turned into JSON text and placed as quoted string literals in the script, so
    // the chart function receives strings, not arrays.
    val xDataStr = gson.toJson(xData)
    // For two entries whose cnt prints as 1 and 2, xDataStr is ["1","2"]. JSONObject.quote later
    // escapes this to "[\"1\",\"2\"]", so it is a valid JavaScript string literal.
    val listStr = gson.toJson(list)
    //转为State来接受函数参数
    val xDataStrState = rememberUpdatedState(xDataStr)
    // rememberUpdatedState keeps one State per call site and refreshes its value on each
    // recomposition. Both the effect and WebViewFactory therefore read the newest JSON.
    val listStrState = rememberUpdatedState(listStr)
    // An empty list shows the empty page and never attaches the WebView or runs the chart script.
    if (bateProtoList.isEmpty()) {
        BmsEmptyPage("暂无内容")
    } else {
        // Keyed on the two JSON strings, the effect reruns only when the data changes. Arguments
        // go in the order name, unit, color, x labels, values, each quoted so that quotes or
        // backslashes inside them cannot break the script.
        LaunchedEffect(xDataStr, listStr) {
            //执行绘图js
            view.evaluateJavascript(
                "javascript:doCreateLineChart(${JSONObject.quote(name)},${JSONObject.quote(unit)},${JSONObject.quote(color)},${JSONObject.quote(xDataStrState.value)}, ${JSONObject.quote(listStrState.value)}); ",
                null
            )
        }

        Surface(color = MaterialTheme.colorScheme.background) {
            // factory runs once, when the view is created, so name, unit and color are the values
            // from that first composition. The two State objects still let WebViewFactory reach
            // later data.
            AndroidView(
                factory = {
                    WebViewFactory(view, name, unit, color, xDataStrState, listStrState)(it)
                },
                modifier = Modifier
                    .fillMaxSize()
            )
        }
    }
}

@Composable
private fun VoltageItem(value: String, label: String, unit: String) {
    // Value and unit sit side by side above a smaller grey label, all centred horizontally.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = value,
                color = Color(0xff333333),
                fontSize = getXfsp(14),
                fontWeight = FontWeight.Normal
            )
            Text(
                text = unit,
                color = Color(0xff333333),
                fontSize = getXfsp(14),
                fontWeight = FontWeight.Normal
            )
        }

        Text(
            text = label,
            color = Color(0xff666666),
            fontSize = getXfsp(12),
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
private fun VerticalDivider() {
    // Draws a bar 1.5 wide and 20 high in D9D9D9 at half alpha.
    Box(
        modifier = Modifier
            .width(getXfdp(1.5))
            .height(getXfdp(20))
            .background(color = Color(0xffD9D9D9).copy(alpha = 0.5f))
    )
}

@Composable
fun Separator() {
    // Padding comes before width, so the line is a fixed 315 wide, inset 15 from the left. It does
    // not stretch with a wider parent.
    Box(
        modifier = Modifier
            .padding(horizontal = getXfdp(15))
            .width(getXfdp(315))
            .height(getXfdp(1))
            .background(color = Color(0xffEEEEEE))
    )
}

@Composable
fun ItemView(title: String, value: String, unit: String) {
    // The weighted Spacer takes all free width, pushing value and unit to the right edge while the
    // title stays on the left.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = getXfdp(25), vertical = getXfdp(14)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            color = Color(0xff333333),
            fontSize = getXfsp(14),
            fontWeight = FontWeight.Normal
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = value,
            color = Color(0xff333333),
            fontSize = getXfsp(14),
            fontWeight = FontWeight.Normal
        )
        Text(
            text = unit,
            color = Color(0xff333333),
            fontSize = getXfsp(14),
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
private fun CardWithIconAndText(
    iconId: Int,
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The 8 padding is on the Box, while the debounced click is on the inner Column. Taps on that
    // 8-wide border therefore do not trigger onClick.
    Box(
        modifier = modifier
            .width(getXfdp(100))
            .clip(RoundedCornerShape(getXfdp(6)))
            .background(Color.White)
            .padding(getXfdp(8)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().debouncedClickable {
                onClick()
            },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(getXfdp(9))
        ) {
            Image(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier = Modifier.size(getXfdp(25)),
            )

            Text(
                text = text,
                color = Color(0xFF333333),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun ItemWithTwoTexts(title: String, value: String, unit: String) {
    // The title has 20 top padding; value and unit follow on one row below it, each with 4 top
    // padding.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(top = getXfdp(20)),
            color = Color(0xff666666),
            fontSize = getXfsp(12),
            textAlign = TextAlign.Center
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Text(
                text = value,
                modifier = Modifier.padding(top = getXfdp(4)),
                color = Color(0xff333333),
                textAlign = TextAlign.Center
            )

            Text(
                text = unit,
                modifier = Modifier.padding(top = getXfdp(4)),
                color = Color(0xff333333),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun BMSDeviceInfo(title: String, value: String, unit: String, id: Int) {
    // Icon, title, value and unit sit in one white row. Value and unit use size 20 text against 12
    // for the title, and every text is centred vertically against the 34-high icon.
    RowUniversal(
        Modifier.background(Color.White),
        getXfdp(3),
        Alignment.Top
    ) {
        Image(
            painter = painterResource(id),
            contentDescription = null,
            modifier = Modifier.size(getXfdp(34))
        )
        Text(
            text = title,
            modifier = Modifier
                .padding(start = getXfdp(5))
                .align(Alignment.CenterVertically),
            color = Color(0xff333333),
            fontSize = getXfsp(12)
        )
        Text(
            text = value,
            modifier = Modifier
                .padding(start = getXfdp(15))
                .align(Alignment.CenterVertically),
            color = Color(0xff333333),
            fontSize = getXfsp(20)
        )
        Text(
            text = unit,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = Color(0xff333333),
            fontSize = getXfsp(20)
        )
    }
}

@Composable
fun DataMonitoring(updateTime: String, isOnline: String) {

    // The weighted Spacer splits the row: the update time stays on the left and the status badge
    // is pushed to the right end.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = "更新时间：",
            modifier = Modifier.padding(start = getXfdp(23), top = getXfdp(2)),
            color = Color(0xff666666),
            fontSize = getXfsp(12)
        )
        Text(
            text = updateTime,
            modifier = Modifier
                .padding(top = getXfdp(2))
                .align(Alignment.CenterVertically),
            color = Color(0xff666666),
            fontSize = getXfsp(12)
        )

        Spacer(modifier = Modifier.weight(1f))

        // 在线状态用绿色显示
        if (isOnline == "在线") {
            // Green text is used only for an exact match with the online label. Any other value,
            // including the "--" that powerBatteryContent passes for a missing state, uses dark
            // grey in the same badge layout.
            Text(
                text = isOnline,
                modifier = Modifier
                    .padding(end = getXfdp(20))
                    .background(color = Color(0xffEEEEEE))
                    .padding(vertical = getXfdp(4), horizontal = getXfdp(8)),
                color = Color(0xff0CAE74),
                fontSize = getXfsp(14),
                fontWeight = FontWeight.Bold
            )
        } else {
            Text(
                text = isOnline,
                modifier = Modifier
                    .padding(end = getXfdp(20))
                    .background(color = Color(0xffEEEEEE))
                    .padding(vertical = getXfdp(4), horizontal = getXfdp(8)),
                color = Color(0xff333333),
                fontSize = getXfsp(14),
                fontWeight = FontWeight.Bold
            )
        }

    }
}

@Composable
fun VINCodeSwitchSection(currentEngineCode: String, bindList: UserBindingList, click: () -> Unit) {

    // This scope only runs click. The launch is not awaited, so the dialog opens before the click
    // work finishes.
    val scope = rememberCoroutineScope()
    // Dialog visibility is held here rather than in the model, so it resets to closed whenever
    // this row leaves composition.
    var showVinSwitch by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .padding(top = getXfdp(15))
            .fillMaxWidth()
            .height(getXfdp(32))
            .background(color = Color(0xFFEEEEEE)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "动力电池VIN码：",
            modifier = Modifier.padding(start = getXfdp(8)),
            fontSize = getXfsp(15)
        )
        Text(
            text = currentEngineCode,
            fontSize = getXfsp(15)
        )
        Spacer(modifier = Modifier.weight(1f))
        // One press opens the dialog and starts click. The caller uses click to refresh the bind
        // list; if that updates the bindList LiveData, the open dialog recomposes with the new
        // lists.
        IconButton(
            onClick = {
                showVinSwitch = true
                scope.launch {
                    click()
                }
            }
        ) {
            Icon(
                painter = painterResource(com.mimenex.cloud_service.R.mipmap.btn_down),
                contentDescription = ""
            )
        }

        if (showVinSwitch) {
            AnyPopDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = getXfdp(16), topEnd = getXfdp(16)))
                    .background(Color.White),
                onDismissRequest = {
                    showVinSwitch = false
                }
            ) {
                // Null lists in the binding data become empty lists, so the dialog always receives
                // two non-null lists; toList builds new lists from them.
                val engineCodeList = bindList.engineCodeList?.toList() ?: listOf()
                val bmsList = bindList.bmsList?.toList() ?: listOf()
                // Choosing an item closes the dialog through showVinSwitch, the same way dismissal
                // does.
                VinSwitchDialog(engineCodeList, bmsList) {
                    showVinSwitch = false
                }
            }
        }


    }

}

@Composable
fun VinSwitchDialog(
    engineCodeList: List<String>,
    bmsList: List<String>,
    click: () -> Unit
) {

    // The query text lives only while the dialog is composed, so reopening the dialog starts with
    // an empty search.
    var queryKey by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // The search lists are LiveData held in this view model. The dialog writes them through
    // setters and reads them back through observeAsState.
    val model = hiltViewModel<CloudServiceViewModel>()
    // There are two pages: 0 for engine codes and 1 for BMS codes. The dialog opens on the BMS
    // page.
    val pagerState = rememberPagerState(initialPage = 1, pageCount = { 2 })
    // This separate scope runs only tab animations; scope is used for item clicks.
    val tabScope = rememberCoroutineScope()

    // The search lists are set to the full, unfiltered lists when the dialog opens or the lists change.
    remember(engineCodeList, bmsList) {
        // Calling the setters inside a keyed remember runs them during composition only on first
        // entry or when a list changes. Later recompositions therefore do not wipe a filter the
        // user applied.
        model.setEngineCodeSearchList(engineCodeList)
        model.setBmsSearchList(bmsList)
    }
    val engineCodeSearchList = model.engineCodeSearchList.observeAsState()
    val bmsSearchList = model.bmsSearchList.observeAsState()

    Column(
        modifier = Modifier
            .padding(start = getXfdp(20), end = getXfdp(20))
    ) {
        Spacer(Modifier.height(getXfdp(20)))
        // Typing only updates queryKey. The lists are filtered only when searchClick fires.
        SearchTextField(
            value = queryKey,
            onValueChange = { queryKey = it },
            modifier = Modifier.fillMaxWidth().height(getXfdp(40))
                .background(
                    color = Color(0xFFF1F1F1), shape = RoundedCornerShape(getXfdp(20))
                ).clip(
                    RoundedCornerShape(getXfdp(20))
                ).clipToBounds()
                .padding(horizontal = getXfdp(8)),
            placeholder = ComposableSingletonsPowerBatteryPage.searchPlaceholder,
            searchClick = { _ ->
                if (pagerState.currentPage == 0) {
                    // Only the list of the visible page is filtered, by case-sensitive substring
                    // match against the full list; the other page keeps its last filter. An empty
                    // query matches every code and restores the full list. For example, the query
                    // 12 turns [A123, B456, C120] into [A123, C120].
                    model.setEngineCodeSearchList(engineCodeList.filter { e -> e.contains(queryKey) })
                } else if (pagerState.currentPage == 1) {
                    model.setBmsSearchList(bmsList.filter { e -> e.contains(queryKey) })
                }
            }
        )

        Spacer(Modifier.height(getXfdp(20)))

        // Height is capped at 400. The pager Box takes whatever height the tab row leaves, through
        // weight.
        Column(modifier = Modifier.fillMaxWidth().heightIn(max = getXfdp(400))) {
            // selectedTabIndex follows currentPage, so swiping the pager also moves the tab
            // indicator.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                contentColor = Color.Black,
                containerColor = Color.Transparent,
            ) {
                //TabLayout
                repeat(2) { index ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            tabScope.launch {
                                // The animated scroll runs in a coroutine, because a Tab onClick
                                // cannot suspend.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        text = {
                            val tabName =
                                if (index == 0) "VIN码" else "BMS码"
                            Text(text = tabName)
                        })
                }
            }

            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                //HorizontalPager  内容区域
                HorizontalPager(
                    state = pagerState
                ) {
                    // Each page composes its own rememberScrollState, so each list scrolls
                    // independently.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = getXfdp(10),
                                top = getXfdp(20),
                                bottom = getXfdp(10)
                            )
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(getXfdp(20)),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Here it is the page index from HorizontalPager, not the Scaffold
                        // padding.
                        when (it) {
                            0 -> {
                                // A null list shows nothing. Tapping a code runs
                                // ChangeDomain1001Click with the dialog's close callback and the
                                // tapped code.
                                engineCodeSearchList.value?.forEach { e ->
                                    Text(
                                        text = e,
                                        modifier = Modifier.fillMaxWidth().padding(start = getXfdp(35)).clickable(
                                            onClick = {
                                                ChangeDomain1001Click(scope, click, model, e)()
                                            }
                                        ),
                                        fontSize = getXfsp(14),
                                    )
                                }
                            }
                            1 -> {
                                // BMS codes use ChangeDomain1004Click with the same arguments.
                                bmsSearchList.value?.forEach { e ->
                                    Text(
                                        text = e,
                                        modifier = Modifier.fillMaxWidth().padding(start = getXfdp(35)).clickable(
                                            onClick = {
                                                ChangeDomain1004Click(scope, click, model, e)()
                                            }
                                        ),
                                        fontSize = getXfsp(14),
                                    )
                                }
                            }
                        }
                    }
                }
            }

        }

    }
}

@Composable
fun BindVIN(click: () -> Unit) {
    // The weighted Spacer pushes the link to the right end. Only the text is clickable, not the
    // whole row.
    Row(
        modifier = Modifier
            .padding(start = getXfdp(10), top = getXfdp(15), end = getXfdp(10))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.weight(1f))
        Text(
            text = "绑定更多动力电池>",
            modifier = Modifier.clickable(
                onClick = {
                    click()
                }
            ),
            color = Color(0xffFB453F),
            fontSize = getXfsp(15)
        )
    }
}

/**
 * 动力电池首页内容：数据监控、三个入口（系统信息、故障历史、运行统计）、主要参数和单体电压曲线。
 * 首页数据查询失败或没有 BMS 数据时显示空页。
 */
@Composable
internal fun powerBatteryContent(
    bmsHomeData: State<Boolean?>,
    cloudServiceHomeData: State<CloudServiceHomeData?>,
    engineCodeForHomeData: State<String?>,
    model: CloudServiceViewModel
) {
    // The derived state is remembered without keys but reads engineCodeForHomeData inside, so it
    // follows code changes and gives "" when no code is set. The navigation factories receive this
    // State, so anything they read from it is the current code.
    val vin = remember { derivedStateOf { engineCodeForHomeData.value ?: "" } }
    val bms = cloudServiceHomeData.value?.bmsData
    // A true bmsHomeData shows the empty page even when bmsData exists. Null or false shows
    // content as long as bmsData is present. Returning here skips the scrolling Column entirely.
    if (bmsHomeData.value == true || bms == null) {
        BmsEmptyPage("暂无内容")
        return
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(getXfdp(10))
    ) {
        // Missing fields are shown as "--", both here and in the parameter rows below.
        DataMonitoring(bms.updateTime ?: "--", bms.state ?: "--")
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // SpaceBetween spreads the three 100-wide cards across the width. Each onClick is a
            // lambda built during composition by a navigation factory from model and vin.
            CardWithIconAndText(com.mimenex.cloud_service.R.mipmap.ic_bms_charging, "系统信息", onClick = NavigateToBatteryInfo(model, vin))
            CardWithIconAndText(com.mimenex.cloud_service.R.mipmap.ic_bms_discharge, "故障历史", onClick = NavigateToFaultHistory(model, vin))
            CardWithIconAndText(com.mimenex.cloud_service.R.mipmap.icon_bms_up, "运行统计", onClick = NavigateToEngineStatistics(model, vin))
        }
        Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(getXfdp(6))).background(Color.White)) {
            ItemView("SOC", bms.soc_rSOCScreenPack ?: "--", "%")
            Separator()
            ItemView("SOH", bms.soh_rSOHPack ?: "--", "%")
            Separator()
            ItemView("总电压", bms.io_uPosPre ?: "--", "V")
            Separator()
            ItemView("总电流", bms.io_iAct ?: "--", "A")
        }
        // Inside the vertically scrolling Column the height is unbounded, so this fixed 260 gives
        // the chart's fillMaxSize a real height to fill.
        Box(modifier = Modifier.fillMaxWidth().height(getXfdp(260))) {
            // A null list becomes empty, which makes electricityData show its empty page inside
            // this box.
            electricityData("单体电压", "V", "#FB453F", bms.battProtList ?: emptyList())
        }
    }
}
