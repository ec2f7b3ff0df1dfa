/*
 * Builds a Compose statistics screen for the given vin. It has a fixed header with a back chevron,
 * then a scrolling body of four parts: a charging/discharging summary card, a capacity bar chart
 * with a month/week/day selector, a run-time line chart with all/year/month buttons, and a history
 * line chart with kind and day-range selectors. BmsOperationStatisticsHomePage keeps every
 * selection in remembered MutableIntState holders and passes them, with the coroutine scope, model
 * and vin, to the button handlers. The model's LiveData comes back through observeAsState and
 * recomposes the cards. Each chart turns its data into JSON text and sends it to a local HTML page
 * under assets/echarts in a WebView by evaluating a JavaScript call, both when the page finishes
 * loading and from a LaunchedEffect when the JSON changes.
 */
package com.mimenex.cloudService.features.batterypower.view

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel
import com.mimenex.cloud_service.R
import kotlinx.coroutines.launch
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.viewinterop.AndroidView
import com.google.gson.Gson
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.cloudService.basic.BmsEmptyPage
import com.mimenex.cloudService.model.response.BmsColumnarDTO
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import androidx.compose.ui.unit.Dp
import org.json.JSONObject

/**
 * Route entry point that forwards to BmsOperationStatisticsHomePage. That function gets its model
 * from hiltViewModel() unless one is passed.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun BmsOperationStatisticsPage(navController: NavHostController, vin: String) {
    BmsOperationStatisticsHomePage(navController, vin)
}


/**
 * Owns all selection state for the screen. The defaults are charging (timeType 1), month period,
 * today as history range, first chart kind and yearly run time. Without an explicit model,
 * hiltViewModel() supplies one scoped to the current navigation back stack entry.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun BmsOperationStatisticsHomePage(
    navController: NavHostController,
    vin: String,
    model: BmsOperationStatisticsModel = hiltViewModel(),
) {
    // Scope tied to this composition, so its jobs are cancelled when the page leaves composition.
    // It is also handed to every selector handler below.
    val scope = rememberCoroutineScope()
    val queryOver = model.dataQueryOver.observeAsState()

    // 1 means charging and 2 discharging. It picks the card background, which set of figures is
    // shown and which reload LaunchedEffect is in composition.
    val timeType = remember {
        mutableIntStateOf(1)
    }

    // Period of the capacity chart: 1 month, 2 week, 3 day. These match the indexId values of the
    // RunningDataItemTitle buttons.
    val isButtonSelected = remember {
        mutableIntStateOf(1)
    }
//    历史图表
    val HistoryButtonSelected = remember {
        // History day range. It holds the indexId of the chosen range button (1, 3 or 10), so it
        // stores the day span itself rather than a 1..3 position; it starts at 1, today.
        mutableIntStateOf(1)
    }
    //    历史数据
    val HistoryItemButtonSelected = remember {
        // Selected history chart kind, 1 to 4. It is sent to bmsColumnarHistory and, as a
        // string, to HistoryData.
        mutableIntStateOf(1)
    }
    //    时长数据
    val TimeItemButtonSelected = remember {
        // Run-time range: 1 all, 2 by year, 3 by month. Starting at 2 highlights the 按年 button on
        // first display.
        mutableIntStateOf(2)
    }

    // NavActions is rebuilt only when navController changes. setupNavActions below still runs on
    // every recomposition, but always with this remembered instance.
    val navActions = remember(navController) {
        NavActions(navController)
    }
    model.setupNavActions(navActions)

    val context = LocalContext.current
    val currentDestination = navController.currentDestination

    // The route of the current destination keys the initial load. InitialLoad therefore runs on
    // first composition and again whenever a recomposition reads a different route.
    LaunchedEffect(currentDestination?.route) {
        // The load is launched in the composition scope, not in the effect's own coroutine, so a
        // key change does not cancel a load that has already started.
        scope.launch {
            InitialLoad(model, vin)()
        }
    }

    // statisticData feeds both summary cards. runTime and runHistory feed the two line charts, and
    // each is replaced by an empty list below while its LiveData has no value.
    val statisticData by model.statisticData.observeAsState()
    val batteryCapacity = model.batteryCapacity.observeAsState()
    val runTime by model.runTime.observeAsState()
    val runHistory by model.runHistory.observeAsState()

    // With no top bar and zero content insets, innerPadding is zero. The header row supplies its
    // own top spacing of 38.
    Scaffold(modifier = Modifier.imePadding(), contentWindowInsets = WindowInsets(0.xfdp, 0.dp, 0.dp, 0.dp)) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding)
        ) {
            Box(modifier = Modifier.padding(innerPadding)) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 15.xfdp, top = 38.xfdp, end = 15.xfdp, bottom = 0.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Back chevron; its click handler is built by NavigateUpAction(model).
                    Image(
                        painter = painterResource(R.mipmap.chevron_left),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = NavigateUpAction(model))
                    )
                    // weight(1f) gives the title the rest of the row, so it is centered in the
                    // space right of the chevron, not across the full width.
                    Text(
                        text = "运行统计",
                        fontSize = 18.xfsp,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        color = Color.Black
                    )
                }
            }
            // Everything below the header scrolls together, while the header row above stays
            // fixed.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .background(Color(0xFFF4F5F7))
                    .padding(start = 12.xfdp, top = 15.xfdp, end = 12.xfdp, bottom = 0.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // Summary card. The background image fills the Box, and the title, the three
                // totals and the charge/discharge switch are layered over it, placed by their own
                // top paddings of 7, 36 and 96.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .fillMaxWidth()
                ) {
                    if (timeType.intValue == 1) {
                        Image(
                            painter = painterResource(R.mipmap.bms_charging_background),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().fillMaxWidth(),
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        Image(
                            painter = painterResource(R.mipmap.bms_discharge_background),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().fillMaxWidth(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    Text(
                        text = "时长统计",
                        fontSize = 14.xfsp,
                        color = Color.White,
                        modifier = Modifier
                            .padding(start = 23.xfdp, top = 7.xfdp),
                    )

                    Box {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 25.xfdp, top = 36.xfdp),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // While statisticData has no value, the safe call yields null and
                            // toString() turns it into the text "null". Each figure then reads
                            // null until statistics are present.
                            StatisticItem(
                                title = "总充电时长",
                                value = statisticData?.chargetTime.toString(),
                            )

                            // The positional third argument is marginLeft, the gap before this
                            // item.
                            StatisticItem(
                                title = "总放电时长",
                                value = statisticData?.dischargeTime.toString(),
                                41.xfdp,
                            )

                            StatisticItem(
                                title = "总静置时长",
                                value = statisticData?.standTime.toString(),
                                44.xfdp
                            )
                        }
                        // Switches between the charging (1) and discharging (2) statistics
                        LabelValueItem(
                            timeType.intValue,
                            { timeType.intValue = 1 },
                            { timeType.intValue = 2 }
                        )
                    }
                }

                // White card joined to the summary card above it: its corners are 0 at the top and
                // 8 at the bottom, so the two read as one block.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 22.xfdp)
                        .background(
                            Color.White,
                            RoundedCornerShape(
                                0.xfdp,
                                0.xfdp,
                                8.xfdp,
                                8.xfdp
                            )
                        )
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(start = 12.xfdp, top = 26.xfdp, end = 12.xfdp, bottom = 0.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Each branch holds its own LaunchedEffect, so only the branch matching
                        // timeType has a reload effect in composition.
                        if (timeType.intValue == 1) {
                            // The key is the state holder itself, whose identity never changes.
                            // The effect therefore starts only when this branch enters
                            // composition: on first display and each time timeType switches to 1,
                            // not on ordinary recompositions.
                            LaunchedEffect(timeType) {
                                // Resets the period selector to month on every
                                // charging/discharging switch; the reload then requests period 1.
                                isButtonSelected.intValue = 1
                                ReloadStatistics(model, vin, timeType, isButtonSelected)()
                            }
                            // SpaceBetween spreads the four charging figures across the row. They
                            // show "null" under the same rule as the totals above.
                            ChargingStatItem(
                                title = "充电次数",
                                value = statisticData?.chargetNum.toString()
                            )
                            ChargingStatItem(
                                title = "充电容量",
                                value = statisticData?.chargetCapacity.toString()
                            )
                            ChargingStatItem(
                                title = "平均电流",
                                value = statisticData?.chargetAvgElectric.toString()
                            )
                            ChargingStatItem(
                                title = "最高电流",
                                value = statisticData?.chargetHighElectric.toString()
                            )
                        } else {
                            // Mirrors the charging branch. It starts when timeType switches to 2
                            // and so resets and reloads for discharging.
                            LaunchedEffect(timeType) {
                                isButtonSelected.intValue = 1
                                ReloadStatistics(model, vin, timeType, isButtonSelected)()
                            }
                            ChargingStatItem(
                                title = "放电次数",
                                value = statisticData?.dischargeNum.toString()
                            )
                            ChargingStatItem(
                                title = "放电容量",
                                value = statisticData?.dischargeCapacity.toString()
                            )
                            ChargingStatItem(
                                title = "平均电流",
                                value = statisticData?.dischargeAvgElectric.toString()
                            )
                            ChargingStatItem(
                                title = "最高电流",
                                value = statisticData?.dischargeHighElectric.toString()
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(26.xfdp))

                    // Capacity bar chart. Unlike the line charts, which take their lists as
                    // parameters, it observes model.batteryCapacity on its own.
                    electricData("容量", "Ah", model)

                    Row(
                        modifier = Modifier
                            .padding(start = 54.xfdp, top = 10.xfdp, end = 50.xfdp, bottom = 20.xfdp)
                            .fillMaxWidth()
                            .height(35.xfdp)
                            .background(Color.White, RoundedCornerShape(8.xfdp)),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A button is highlighted when its indexId equals isButtonSelected. Each
                        // handler is given the period holder, scope, model, vin and timeType, so
                        // it has both the period and the current charge mode at hand.
                        RunningDataItemTitle(
                            indexId = 1,
                            title = "月",
                            btnW = 80,
                            selectedButtonIndex = isButtonSelected.intValue,
                            onButtonClick = BmsDataMapSelectMonth(isButtonSelected, scope, model, vin, timeType)
                        )
                        RunningDataItemTitle(
                            indexId = 2,
                            title = "周",
                            btnW = 80,
                            selectedButtonIndex = isButtonSelected.intValue,
                            onButtonClick = BmsDataMapSelectWeek(isButtonSelected, scope, model, vin, timeType)
                        )
                        RunningDataItemTitle(
                            indexId = 3,
                            title = "日",
                            btnW = 80,
                            selectedButtonIndex = isButtonSelected.intValue,
                            onButtonClick = BmsDataMapSelectDay(isButtonSelected, scope, model, vin, timeType)
                        )
                    }
                }

                // Run-time card. Its data comes only from bmsColumnar and the runTime
                // LiveData, independent of timeType.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 22.xfdp)
                        .background(Color.White, RoundedCornerShape(8.xfdp))
                ) {
                    // Section title with the star icon on both sides of the text.
                    OperationDurationRow(
                        iconId = R.mipmap.bms_star,
                        text = "运行时长"
                    )
                    Spacer(modifier = Modifier.height(26.xfdp))

                    // name and unit are empty here and reach the chart script as "" arguments.
                    workingTimeData(
                        name = "",
                        unit = "",
                        runTime = runTime ?: emptyList()
                    )

                    Row(
                        modifier = Modifier
                            .padding(start = 54.xfdp, top = 10.xfdp, end = 50.xfdp, bottom = 20.xfdp)
                            .fillMaxWidth()
                            .height(35.xfdp)
                            .background(Color.White, RoundedCornerShape(8.xfdp)),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,

                        ) {
                        // Each button's index is sent as the time type to bmsColumnar.
                        TimeDataItemTitle(
                            indexId = 1,
                            title = "全部",
                            btnW = 80,
                            selectedTimeButtonIndex = TimeItemButtonSelected.intValue,
                            onButtonClick = ColumnarTimeSelect(TimeItemButtonSelected, scope, model, vin)
                        )
                        TimeDataItemTitle(
                            indexId = 2,
                            title = "按年",
                            btnW = 80,
                            selectedTimeButtonIndex = TimeItemButtonSelected.intValue,
                            onButtonClick = ColumnarTimeSelect(TimeItemButtonSelected, scope, model, vin)
                        )
                        TimeDataItemTitle(
                            indexId = 3,
                            title = "按月",
                            btnW = 80,
                            selectedTimeButtonIndex = TimeItemButtonSelected.intValue,
                            onButtonClick = ColumnarTimeSelect(TimeItemButtonSelected, scope, model, vin)
                        )
                    }
                }

                // History card. The kind buttons at the top choose what HistoryData charts, and
                // the range buttons at the bottom choose the day span. Every handler receives both
                // holders, so it sees the other selector's current value.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 22.xfdp)
                        .background(Color.White, RoundedCornerShape(8.xfdp))
                ) {
                    OperationDurationRow(
                        iconId = R.mipmap.bms_star,
                        text = "历史图表"
                    )
                    Spacer(modifier = Modifier.height(26.xfdp))

                    Row(
                        modifier = Modifier
                            .padding(start = 3.xfdp, top = 10.xfdp, end = 3.xfdp, bottom = 0.dp)
                            .fillMaxWidth()
                            .height(35.xfdp)
                            .background(Color.White, RoundedCornerShape(8.xfdp)),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Width 104 fits the two-value titles and 58 the single ones. All four
                        // buttons get their handler from the same ColumnarHistorySelect call, and
                        // each passes its own indexId when clicked.
                        HistoryItemTitle(
                            indexId = 1,
                            title = "最高/最低电压",
                            btnW = 104,
                            selectedItemIndex = HistoryItemButtonSelected.intValue,
                            onButtonClick = ColumnarHistorySelect(HistoryItemButtonSelected, scope, model, vin, HistoryButtonSelected)
                        )
                        HistoryItemTitle(
                            indexId = 2,
                            title = "总电压",
                            btnW = 58,
                            selectedItemIndex = HistoryItemButtonSelected.intValue,
                            onButtonClick = ColumnarHistorySelect(HistoryItemButtonSelected, scope, model, vin, HistoryButtonSelected)
                        )
                        HistoryItemTitle(
                            indexId = 3,
                            title = "最高/最低温度",
                            btnW = 104,
                            selectedItemIndex = HistoryItemButtonSelected.intValue,
                            onButtonClick = ColumnarHistorySelect(HistoryItemButtonSelected, scope, model, vin, HistoryButtonSelected)
                        )
                        HistoryItemTitle(
                            indexId = 4,
                            title = "总电流",
                            btnW = 58,
                            selectedItemIndex = HistoryItemButtonSelected.intValue,
                            onButtonClick = ColumnarHistorySelect(HistoryItemButtonSelected, scope, model, vin, HistoryButtonSelected)
                        )
                    }
                    Spacer(modifier = Modifier.height(26.xfdp))

                    // The kind goes in as a string because it travels as one more argument of
                    // lineChartScript. toMutableList makes a fresh copy of runHistory on each
                    // recomposition.
                    HistoryData(
                        name = "",
                        unit = "",
                        selectedHistoryIndex = HistoryItemButtonSelected.intValue.toString(),
                        runHistory = runHistory?.toMutableList() ?: mutableListOf()
                    )

                    Row(
                        modifier = Modifier
                            .padding(start = 54.xfdp, top = 10.xfdp, end = 50.xfdp, bottom = 20.xfdp)
                            .fillMaxWidth()
                            .height(35.xfdp)
                            .background(Color.White, RoundedCornerShape(8.xfdp)),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The range buttons use their day counts 1, 3 and 10 as indexId. Unlike
                        // the other selectors, each range has its own handler constructor.
                        HistoryClickTitle(
                            indexId = 1,
                            title = "今天",
                            btnW = 80,
                            selectedHistoryIndex = HistoryButtonSelected.intValue,
                            onButtonClick = BmsHistorySelectToday(HistoryButtonSelected, scope, model, vin, HistoryItemButtonSelected)
                        )
                        HistoryClickTitle(
                            indexId = 3,
                            title = "近3天",
                            btnW = 80,
                            selectedHistoryIndex = HistoryButtonSelected.intValue,
                            onButtonClick = BmsHistorySelectThreeDays(HistoryButtonSelected, scope, model, vin, HistoryItemButtonSelected)
                        )
                        HistoryClickTitle(
                            indexId = 10,
                            title = "近10天",
                            btnW = 80,
                            selectedHistoryIndex = HistoryButtonSelected.intValue,
                            onButtonClick = bmsColumnarHistorySelector(HistoryButtonSelected, scope, model, vin, HistoryItemButtonSelected)
                        )

                    }
                }
            }
        }
    }
}


// This file shows part of the top-level functions of BmsOperationStatisticsPage.kt. This part
// covers a selectable history button and a history line chart hosted in a web view.
@Composable
fun HistoryClickTitle(
    indexId: Int,
    title: String,
    btnW: Int = 60,
    selectedHistoryIndex: Int,
    onButtonClick: (Int) -> Unit
) {
    // Selection is plain equality between selectedHistoryIndex and indexId. The selected button
    // gets an accent fill and border with white text; the others get a white fill, gray border and
    // black text. A click passes this button's indexId to onButtonClick.
    Button(
        onClick = { onButtonClick(indexId) },
        modifier = Modifier
            .width(btnW.xfdp)
            .padding(start = 13.xfdp),
        shape = RoundedCornerShape(15),
        contentPadding = PaddingValues(0.xfdp),
        border = BorderStroke(
            1.xfdp,
            if (selectedHistoryIndex == indexId) Color(color = 0xFF0CAE74) else Color(color = 0xFFCCCCCC)
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selectedHistoryIndex == indexId) Color(color = 0XFF0CAE74) else Color.White
        )
    ) {
        Text(
            title,
            color = if (selectedHistoryIndex == indexId) Color.White else Color.Black,
            fontSize = 15.xfsp
        )
    }
}

/**
 * Line chart of run history. Each DTO adds its dt as an x label and dataOne and dataTwo to two
 * series; the three lists are filled in one pass, so entry i of each JSON array comes from the
 * same DTO.
 */
@Composable
fun HistoryData(
    name: String,
    unit: String, selectedHistoryIndex: String,
    runHistory: MutableList<BmsColumnarDTO>
) {
    // Obtained before the when, so the LaunchedEffect, the factory and the page callback all work
    // on this one instance.
    val webViewState = rememberWebViewWithLifecycle()
    val runHistoryTimeInfo = mutableListOf<String>()
    val runHistoryDataOne = mutableListOf<String>()
    val runHistoryDataTwo = mutableListOf<String>()
    // A null field becomes the text "null". For example, a DTO with dt 08:00 and dataOne null adds
    // "08:00" and "null" to the two lists.
    runHistory.forEach {
        runHistoryDataOne.add(it.dataOne.toString())
        runHistoryDataTwo.add(it.dataTwo.toString())
        runHistoryTimeInfo.add(it.dt.toString())
    }
    val gson = Gson()
    // Gson turns each list into JSON array text such as ["08:00","09:00"]. These strings serve as
    // the effect keys below, so identical data does not trigger a redraw.
    val jeString = gson.toJson(runHistoryTimeInfo)
    val runHistoryJsonOne = gson.toJson(runHistoryDataOne)
    val runHistoryJsonTwo = gson.toJson(runHistoryDataTwo)


    // The factory builds the onPageFinished callback once. Reading through these delegated updated
    // states lets it use the newest JSON instead of the values from the first composition.
    val jsonStringDtState by rememberUpdatedState(newValue = jeString)
    val jsonScoreDateStateOne by rememberUpdatedState(newValue = runHistoryJsonOne)
    val jsonScoreDateStateTwo by rememberUpdatedState(newValue = runHistoryJsonTwo)

    when {
        // An empty list shows the placeholder and leaves the WebView out of the layout.
        runHistory.isEmpty() -> {
            BmsEmptyPage("暂无内容")
        }

        else -> {
            //运行历史数据
            LaunchedEffect(
                jsonStringDtState,
                jsonScoreDateStateOne,
                jsonScoreDateStateTwo
            ) {
                // Redraws when any of the three JSON strings changes. If the page is still
                // loading, this call can run before the page's script exists, so the
                // onPageFinished path below handles the first draw.
                webViewState.evaluateJavascript(lineChartScript(name, unit, jsonStringDtState, jsonScoreDateStateOne, jsonScoreDateStateTwo, selectedHistoryIndex), null)
            }

            // The factory runs when the AndroidView first enters composition. It enables
            // JavaScript and file access for the asset page, turns off caching, loads the page and
            // installs the client that draws after loading.
            AndroidView(factory = {
                webViewState.apply {
                    settings.apply {
                        javaScriptEnabled = true
                        allowFileAccess = true
                        cacheMode = WebSettings.LOAD_NO_CACHE
                    }
                    loadUrl("file:///android_asset/echarts/bmsHistoryChart.html")
                    webViewClient = object : WebViewClient() {
                        // Draw the chart once the page has loaded.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            // Draws with whatever the updated states hold at load time, so data
                            // that arrived during loading is still used.
                            webViewState.evaluateJavascript(lineChartScript(name, unit, jsonStringDtState, jsonScoreDateStateOne, jsonScoreDateStateTwo, selectedHistoryIndex), null)
                        }
                    }
                }
            }, modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * Gson encodes each argument as a JSON string literal, and the literals are joined with commas
 * into a doCreateLineChart call. For example, args ("", "Ah", "[1]") produce
 * javascript:doCreateLineChart("","Ah","[1]"); . Gson's escaping keeps quotes and backslashes
 * inside each literal. HistoryData passes six arguments and workingTimeData five.
 */
private fun lineChartScript(vararg args: String): String {
    val gson = Gson()
    return args.joinToString(",", "javascript:doCreateLineChart(", "); ") { gson.toJson(it) }
}


// Selectable title button with the title text and a highlight bar beneath it.
@Composable
fun HistoryItemTitle(
    indexId: Int,
    title: String,
    btnW: Int = 60,
    selectedItemIndex: Int,
    onButtonClick: (Int) -> Unit
) {
    // The click lambda is remembered per indexId and onButtonClick and rebuilt only when one of
    // them changes. The button itself is always white, so selection shows only in the bar under
    // the title.
    Button(
        onClick = remember(indexId, onButtonClick) {
            { onButtonClick(indexId) }
        },
        modifier = Modifier
            .width(btnW.xfdp)
            .padding(start = 13.xfdp),
        shape = RoundedCornerShape(15),
        colors = ButtonDefaults.buttonColors(containerColor = Color.White),
        contentPadding = PaddingValues(0.xfdp)
    ) {
        Column {
            Text(
                text = title,
                color = Color(0xFF333333),
                fontSize = 14.xfsp,
            )
            // Unselected bars are white on the white button, so they still take up 2 of height.
            // This keeps the titles from shifting when the selection moves.
            val underlineColor = if (selectedItemIndex == indexId) {
                Color(0xFF0CAE74)
            } else {
                Color.White
            }
            Box(
                modifier = Modifier
                    .width(btnW.xfdp)
                    .height(2.xfdp)
                    .background(underlineColor)
                    .padding(top = 10.xfdp)
            )
        }
    }
}

// Selectable time range button; the selected one is filled and bordered in the accent color.
@Composable
fun TimeDataItemTitle(
    indexId: Int,
    title: String,
    btnW: Int = 60,
    selectedTimeButtonIndex: Int,
    onButtonClick: (Int) -> Unit
) {
    // Uses the same remembered click lambda as HistoryItemTitle, passing indexId to onButtonClick.
    // Unselected buttons stay white with a gray border and black text.
    Button(
        onClick = remember(indexId, onButtonClick) {
            { onButtonClick(indexId) }
        },
        modifier = Modifier
            .width(btnW.xfdp)
            .padding(start = 13.xfdp),
        shape = RoundedCornerShape(15),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selectedTimeButtonIndex == indexId) {
                Color(0xFF0CAE74)
            } else {
                Color.White
            }
        ),
        contentPadding = PaddingValues(0.xfdp),
        border = BorderStroke(
            1.xfdp,
            if (selectedTimeButtonIndex == indexId) Color(0xFF0CAE74) else Color(0xFFCCCCCC)
        )
    ) {
        Text(
            text = title,
            color = if (selectedTimeButtonIndex == indexId) Color.White else Color.Black,
            fontSize = 15.xfsp
        )
    }
}

/**
 * Centered header row: the same icon on both sides of the text, each with a gap of 15. The
 * caller's modifier is applied first, then fillMaxWidth and a top padding of 30.
 */
@Composable
fun OperationDurationRow(iconId: Int, text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 30.xfdp)
        ,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier
                .size(20.xfdp)  // 图标大小
                .align(Alignment.CenterVertically)
        )
        Spacer(modifier = Modifier.width(15.xfdp))
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = Color(0xFF333333),  // #333333
            fontSize = 14.xfsp,
        )
        Spacer(modifier = Modifier.width(15.xfdp))
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier
                .size(20.xfdp)  // 图标大小
                .align(Alignment.CenterVertically)
        )
    }
}



/**
 * Run-time line chart, built like HistoryData. dt labels and the dataOne and dataTwo series are
 * read index by index, encoded as JSON and passed to doCreateLineChart on the bmsCapcity.html
 * page, here without a kind argument.
 */
@Composable
fun workingTimeData(
    name: String,
    unit: String,
    runTime: List<BmsColumnarDTO>
) {
    val webView = rememberWebViewWithLifecycle()
    val data = mutableListOf<String>()
    val fillChargeRateData = mutableListOf<String>()
    val air = mutableListOf<String>()
    // Walks runTime by index so the three lists stay aligned. An empty list skips the loop and
    // shows the placeholder below.
    var i = 0
    while (i < runTime.size) {
        val bean = runTime[i]
        data.add(bean.dataOne.toString())
        fillChargeRateData.add(bean.dataTwo.toString())
        air.add(bean.dt.toString())
        i++
    }
    val gson = Gson()
    val dates = gson.toJson(air)

    val toList1 = gson.toJson(data)
    val toList2 = gson.toJson(fillChargeRateData)
    // Plain State holders. onPageFinished reads .value when the page finishes loading, so it sees
    // the newest JSON rather than the values captured when the factory ran.
    val dateDtate = rememberUpdatedState(newValue = dates)
    val toList1State = rememberUpdatedState(newValue = toList1)
    val toList2State = rememberUpdatedState(newValue = toList2)

    if (runTime.isEmpty()) {
        BmsEmptyPage("暂无内容")
    } else {
        // Redraws the chart whenever the chart data changes
        LaunchedEffect(dateDtate.value, toList1State.value, toList2State.value,){
            // Each argument goes in as a JSON-quoted JS string, e.g. dates ["a","b"] arrives as
            // "[\"a\",\"b\"]", so quotes or backslashes in the data cannot end it early.
            val evaluate = lineChartScript(name, unit, dateDtate.value, toList1State.value, toList2State.value)

            webView.evaluateJavascript(evaluate, null)
        }
        AndroidView(
            modifier = Modifier
                .fillMaxSize()
            ,
            factory = { context ->
                webView.apply {
                    val webSettings = settings
                    webSettings.javaScriptEnabled = true
                    webSettings.allowFileAccess = true
                    webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                    // 加载本地的 HTML 文件
                    loadUrl("file:///android_asset/echarts/bmsCapcity.html")  // 本地 HTML 文件路径
                    webViewClient = object : WebViewClient() {

                        // Draws the chart once the page has loaded
                        override fun onPageFinished(view: WebView?, url: String?) {
                            val script = lineChartScript(name, unit, dateDtate.value, toList1State.value, toList2State.value)
                            // view is the WebView that finished loading; if it is null, the safe
                            // call skips drawing.
                            view?.evaluateJavascript(script, null)
                            super.onPageFinished(view, url)
                        }
                    }
                }
            }
        )
    }


}


@Composable
fun RunningDataItemTitle(
    indexId: Int,
    title: String,
    btnW: Int = 60,
    selectedButtonIndex: Int,
    onButtonClick: (Int) -> Unit
) {
    // Looks the same as TimeDataItemTitle, but the click lambda is created anew on each
    // composition, and sizes come from getXfdp and getXfsp calls instead of the extension
    // properties.
    Button(
        onClick = { onButtonClick(indexId) },
        modifier = Modifier
            .width(btnW.getXfdp())
            .padding(start = 13.getXfdp()),
        shape = RoundedCornerShape(15),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selectedButtonIndex == indexId) Color(0xFF0CAE74) else Color.White
        ),
        border = BorderStroke(1.getXfdp(), if (selectedButtonIndex == indexId) Color(0xFF0CAE74) else  Color(0xFFCCCCCC)),
        contentPadding = PaddingValues(0.getXfdp())
    ) {
        Text(
            text = title,
            color = if (selectedButtonIndex == indexId) Color.White else Color.Black,
            fontSize = 15.getXfsp()
        )
    }
}

/**
 * Bar chart of the model's batteryCapacity on the bmsCapcity.html page, drawn through
 * doCreateBarChart.
 */
@Composable
fun electricData(
    name: String,
    unit: String,
    bmsOperationStatisticsModel: BmsOperationStatisticsModel
) {
    val webViewInstance: WebView = rememberWebViewWithLifecycle()
    // Observed here, so capacity updates recompose this chart on their own, separate from the
    // page's statisticData.
    val batteryCapacity = bmsOperationStatisticsModel.batteryCapacity.observeAsState()
    data class DataEntry(val dt: String, val data: Any?)
    val data =  listOf(
        DataEntry("第一周", "429.4"),
        DataEntry("第二周", null),
        DataEntry("第三周", "450.2"),
        DataEntry("第四周", null),
        DataEntry("第五周", "594.8"),
        DataEntry("第六周", null),
        DataEntry("第七周", "497.3"),
        DataEntry("第八周", "61.6")
    )
    val gson = Gson()
    var jsonData = gson.toJson(data)
    // The chart receives the observed batteryCapacity value as Gson JSON text.
    jsonData = gson.toJson(batteryCapacity.value)
    val jsonStateq by rememberUpdatedState(jsonData)

    // Both null and empty values show the placeholder, so the WebView is composed only while there
    // is capacity data.
    if (batteryCapacity.value.isNullOrEmpty()) {
        BmsEmptyPage("暂无内容")
    } else {
        // JSONObject.quote wraps the text in a JavaScript string literal and escapes its quotes.
        // The template adds a space before the JSON, so for [1,2] the call is
        // javascript:doCreateBarChart(" [1,2]"); .
        LaunchedEffect(jsonStateq) {
            webViewInstance.evaluateJavascript(
                "javascript:doCreateBarChart(${JSONObject.quote(" $jsonStateq")}); ",
                null,
            )
        }
        AndroidView(
            factory = {
                webViewInstance.apply {
                    this.settings.javaScriptEnabled = true // 启用JavaScript
                    this.settings.cacheMode = WebSettings.LOAD_NO_CACHE  // 或者设置为WebSettings.LOAD_CACHE_ELSE_NETWORK
                    this.settings.allowFileAccess = true
                    this.loadUrl("file:///android_asset/echarts/bmsCapcity.html") // 指定HTML文件路径
                    // Draws the chart with the latest data once the page has loaded
                    this.webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            webViewInstance.evaluateJavascript(
                                "javascript:doCreateBarChart(${JSONObject.quote(" $jsonStateq")}); ",
                                null
                            )
                        }
                    }
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}


// 充电统计项（指定样式：14sp值 + 13sp标题）
@Composable
private fun ChargingStatItem(
    title: String,
    value: String
) {
    // Centered column with value above label and 10 of horizontal padding per item, so
    // SpaceBetween in the parent row spreads the items across it.
    Column(
        modifier = Modifier.padding(horizontal = getXfdp(10)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 值文本
        Text(
            text = value,
            color = Color(0xFF333333),
            fontSize = getXfsp(14),
            textAlign = TextAlign.Center
        )

        // 标题文本
        Text(
            text = title,
            color = Color(0xFF666666),
            fontSize = getXfsp(13),
            textAlign = TextAlign.Center
        )
    }
}

// 运行统计项
@Composable
private fun StatisticItem(title: String, value: String, marginLeft: Dp = getXfdp(0)) {
    // White value (20) above white title (12), both centered in a column shifted right by
    // marginLeft. The default of 0 puts the first item at the row's start.
    Column(
        modifier = Modifier
            .padding(start = marginLeft)
    ) {
        // 统计数值
        Text(
            text = value,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.White,
            fontSize = getXfsp(20),
            textAlign = TextAlign.Center
        )

        // 统计标题
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.White,
            fontSize = getXfsp(12)
        )
    }
}


// 充放电切换控件
@Composable
fun LabelValueItem(
    isTimeSelect:Int,
    onTimeClick: () -> Unit ={},
    onMileageClick: () -> Unit ={},
){
    // Two equal halves, charging on the left and discharging on the right. The top padding of 96
    // places the row below the totals in the overlay Box. isTimeSelect 1 gives the 充电 label the
    // darker color, and 2 gives it to 放电.
    Row(
        modifier = Modifier
            .padding(top = 96.xfdp)
            .fillMaxWidth()
            .height(33.xfdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left section
        Row( modifier = Modifier
            .weight(1f)
            .width(45.xfdp)
            .clickable(onClick = onTimeClick)
            ,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The two icons trade sides with isTimeSelect: at 1 the left shows ic_bms_charging and
            // the right ic_bms_discharge, and at 2 the reverse.
            Image(
                painter = painterResource(  if (isTimeSelect == 1) R.mipmap.ic_bms_charging  else R.mipmap.ic_bms_discharge),
                contentDescription =   "" ,
            )
            Text(  text = "充电",
                modifier = Modifier.padding(start = 6.xfdp),
                color = if (isTimeSelect == 1) Color(0xff333333) else Color(0xff666666),
                fontSize = 15.xfsp, )
        }
        // Right section
        Row( modifier = Modifier
            .weight(1f)
            .width(45.xfdp)
            .clickable(onClick = onMileageClick)
            ,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(  if (isTimeSelect == 1)  R.mipmap.ic_bms_discharge else  R.mipmap.ic_bms_charging),
                contentDescription =  "" ,
            )
            Text(  text = "放电",
                modifier = Modifier.padding(start = 10.xfdp),
                color = if (isTimeSelect == 1) Color(0xff666666) else Color(0xff333333),
                fontSize = 15.xfsp, )
        }
    }
}
