/*
 * Shows a machinery analysis screen for one engine code, with three tabs backed by
 * MachineryAnalysisViewModel: basic info, running data and detailed info. The page passes
 * navigation actions and the service type to the view model, seeds a fuel-consumption chart once
 * for service type 1107, and requests machine info keyed on the current route. The running-data
 * tab holds a date-range row, a scrollable row of metric buttons built from the view model's
 * machineryDataList, and either a line or a bar chart. Both charts are drawn in a WebView by
 * passing JSON strings to JavaScript functions, and an empty page appears only after the query
 * reports it has finished. Tab and metric selection live in remembered int states that the page
 * owns and passes down.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.base.widget.datepicker.CustomDateRangePicker
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.EmptyPage
import com.mimenex.cloudService.features.machinery.view.machineryanalysis.MachineryAnalysisBasicInfo
import com.mimenex.cloudService.features.machinery.view.machineryanalysis.MachineryAnalysisDetailInfo
import com.mimenex.cloudService.features.machinery.view.machineryanalysis.MachineryRunningInfo
import com.mimenex.cloudService.features.machinery.vm.MachineryAnalysisViewModel
import com.mimenex.cloudService.model.response.ColumnarDTO
import com.mimenex.cloudService.model.response.VehicleBaseInfo
import com.mimenex.cloudService.model.response.VehicleDataMapDTO
import com.mimenex.cloud_service.R
import com.mimenex.unitrade.utils.DateUtils
import kotlinx.coroutines.launch
import java.util.Date
import java.util.TimeZone

/**
 * @description 设备分析
 */
@Composable
fun MachineryAnalysisPage(
    navController: NavHostController,
    engineCode: String,
    cloudServiceType: Int
) {
    // Forwards to the real page, which gets its view model from hiltViewModel as a default
    // argument.
    MachineryAnalysisPageRealPage(
        navController,
        engineCode,
        cloudServiceType
    )
}

/**
 * The two setter calls at the top run on every recomposition. Only the seeding block below is
 * guarded so that it runs once.
 */
@Composable
fun MachineryAnalysisPageRealPage(
    navController: NavHostController,
    engineCode: String,
    cloudServiceType: Int,
    machineryAnalysisViewModel: MachineryAnalysisViewModel = hiltViewModel()
) {
    // 设置导航行为
    machineryAnalysisViewModel.setupNavActions(remember(navController) { NavActions(navController) })
    // Passed to the view model during composition, so it is in place before the LaunchedEffects
    // below start their requests.
    machineryAnalysisViewModel.setCurrentCloudServiceType(cloudServiceType)

    // 只在首次组合时执行
    val isInitialComposition = remember { mutableStateOf(true) }
    // The remembered flag starts true on the first composition. Once it is false, later
    // recompositions skip the block, so the seeding runs once each time this composable enters
    // composition.
    if (isInitialComposition.value) {
        // Only for service type 1107. It configures the columnar UI state with the view model's
        // running-data date range and the fuel-consumption chart type, before the running tab's
        // effect requests columnar data.
        if (cloudServiceType == 1107) {
            machineryAnalysisViewModel.setColumnarUiState(
                engineCode,
                createTimeBegin = machineryAnalysisViewModel.startDateForRunning,
                createTimeEnd = machineryAnalysisViewModel.endDateForRunning,
                chartType = MachineryRunningInfo.DataSource.FuelConsumption.chartType,
                chartName = "耗油量",
                chartNameParameter = "oil_consumption",
                chartUnit = "L"
            )
        }
        // Written in the same pass that read it, so the recomposition this triggers finds false
        // and skips the block.
        isInitialComposition.value = false
    }

    // The route string is used as the effect key. The fetch runs once on entry and again whenever
    // a recomposition sees a different route.
    val currentEntry = navController.currentDestination?.route
    LaunchedEffect(key1 = currentEntry) {
        // The tabs read machineryDataInfo and machineryDataDetailInfo, the LiveData observed
        // below.
        machineryAnalysisViewModel.getMachineryInfo(engineCode)
    }
    val coroutineScope = rememberCoroutineScope()
    // 按钮选择了第几行
    val selectedButtonIndex = remember { mutableIntStateOf(0) }
    // observeAsState yields null until the LiveData emits, so the basic tab falls back to a
    // default VehicleBaseInfo() and the detail tab to an empty list.
    val machineryDataInfo by machineryAnalysisViewModel.machineryDataInfo.observeAsState()
    val machineryDataDetailInfo by machineryAnalysisViewModel.machineryDataDetailInfo.observeAsState()
    // The order must match the indices in the when below: 0 is basic, 1 is running and 2 is
    // detail.
    val textList = listOf(
        "基础信息",
        "运行数据",
        "详细信息"
    )
    // 选择了第几个tab文字
    val selectedTextIndex = remember { mutableIntStateOf(0) }

    // imePadding keeps the content above the soft keyboard.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(title = "车辆分析", onBackClick = {
                machineryAnalysisViewModel.navigateUp()
            }, titleColor = Color.White)
        }
    ) { paddingValues: PaddingValues ->
        // UI内容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(paddingValues)
        ) {

            // 页面主要内容
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 15.getXfdp())
            ) {
                // Tab 基础信息 运行数据 详细信息
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 15.getXfdp(),
                            start = 20.getXfdp(),
                            end = 20.getXfdp()
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each lambda captures its own loop index and ignores the clickIndex argument
                    // it receives.
                    textList.forEachIndexed { index, title ->
                        MachineryTabItem(title, index, selectedTextIndex.intValue, {
                            coroutineScope.launch {
                                // Writing the int state recomposes the page, and the when below
                                // swaps the tab body.
                                selectedTextIndex.intValue = index
                            }
                        })
                    }
                }


                // Only 0 to 2 are ever written, so no other branch is needed.
                when (selectedTextIndex.intValue) {
                    0 -> {
                        MachineryAnalysisBasicInfo(machineryDataInfo ?: VehicleBaseInfo())
                    }

                    // selectedButtonIndex is owned by the page, so the chosen metric survives
                    // leaving and re-entering this tab. The date states remembered inside the
                    // child do not.
                    1 -> {
                        MachineryRunDataInfo(
                            navController,
                            selectedButtonIndex,
                            engineCode,
                            cloudServiceType,
                            machineryAnalysisViewModel
                        )
                    }

                    // Receives an empty list until the detail LiveData emits.
                    2 -> {
                        MachineryAnalysisDetailInfo(
                            navController,
                            engineCode,
                            cloudServiceType,
                            machineryDataDetailInfo ?: listOf()
                        )
                    }
                }

            }
        }
    }
}


/**
 * Keeps no state of its own. It counts as selected when index equals selectedTextIndex, and clicks
 * are reported back through click.
 */
@Composable
fun MachineryTabItem(
    tabTitle: String,
    index: Int,
    selectedTextIndex: Int,
    click: (clickIndex: Int) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        // A selected tab is red at 18 sp, and the others are black at 15 sp.
        Text(
            text = tabTitle,
            modifier = Modifier.debouncedClickable {
                // The debounced click reports this tab's own index.
                click(index)
            },
            color = if (selectedTextIndex == index) Color(0xFFFB453F) else Color.Black,
            fontSize = if (selectedTextIndex == index) 18.getXfsp() else 15.getXfsp()
        )
        // Only the selected tab draws an underline, 13 dp wide and 4 dp thick, with 5 dp padding
        // above it.
        if (selectedTextIndex == index) {
            HorizontalDivider(
                modifier = Modifier
                    .width(13.getXfdp())
                    .padding(top = 5.getXfdp()),
                thickness = 4.getXfdp(),
                color = Color(0xFFFB453F)
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MachineryRunDataInfo(
    navController: NavHostController,
    selectedButtonIndex: MutableIntState,
    engineCode: String,
    cloudServiceType: Int,
    machineryAnalysisViewModel: MachineryAnalysisViewModel
) {
    // Controls CustomDateRangePicker visibility. It is passed as the MutableState itself, so the
    // picker receives the state object rather than a copied value.
    val showDatePicker = remember { mutableStateOf(false) }
    // uiState.chartType picks the branch below: 0 draws a line chart and 1 draws a bar chart.
    val uiState = machineryAnalysisViewModel.uiState
    val coroutineScope = rememberCoroutineScope()
    // Null before the first emission, so the empty page stays hidden until the query reports it is
    // done.
    val dataQueryOver by machineryAnalysisViewModel.dataQueryOver.observeAsState()
    // For service type 1105 the range is two fixed strings. The picker is never composed for that
    // type (see the guard below), so the range cannot change. Other types start from the view
    // model's running-data range, which is read again each time this tab re-enters composition.
    val startDate =
        remember {
            mutableStateOf(
                if (cloudServiceType == 1105) {
                    "2023-09-01"
                } else {
                    machineryAnalysisViewModel.startDateForRunning
                }
            )
        }
    val endDate = remember {
        mutableStateOf(
            if (cloudServiceType == 1105) "2023-09-30"
            else machineryAnalysisViewModel.endDateForRunning
        )
    }
    val currentEntry = navController.currentDestination?.route
    // Requests columnar data when the tab enters composition and again when the route changes.
    LaunchedEffect(key1 = currentEntry) {
        machineryAnalysisViewModel.getMachineryColumnar()
    }

    // 数据文本框
    Row(
        modifier = Modifier
            .padding(top = 17.getXfdp())
            .fillMaxWidth()
            .height(50.getXfdp())
            .background(Color.White, RoundedCornerShape(8.getXfdp()))
            .clip(RoundedCornerShape(8.getXfdp()))
            .clipToBounds()
            .debouncedClickable {
                // Tapping anywhere on the row opens the picker.
                showDatePicker.value = true
            }
            .padding(horizontal = 21.getXfdp()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_data_picker),
            contentDescription = null,
            modifier = Modifier
                .height(17.58.getXfdp())
                .width(17.48.getXfdp()),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = startDate.value,
            modifier = Modifier.padding(start = 10.getXfdp()),
            fontSize = 14.getXfsp()
        )
        // The weight gives the "~" all remaining width, which pushes the end date toward the right
        // edge.
        Text(
            text = "~",
            modifier = Modifier.weight(1f),
            fontSize = 24.getXfsp(),
            textAlign = TextAlign.Center
        )
        Image(
            painter = painterResource(id = R.drawable.ic_data_picker),
            contentDescription = null,
            modifier = Modifier
                .height(17.58.getXfdp())
                .width(17.48.getXfdp()),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = endDate.value,
            modifier = Modifier.padding(start = 10.getXfdp()),
            fontSize = 14.getXfsp()
        )
    }

    // For 1105, tapping the row still sets showDatePicker, but nothing reads it.
    if (cloudServiceType != 1105) {
        CustomDateRangePicker(
            isShow = showDatePicker,
            dateRangePickerState = rememberDateRangePickerState(selectableDates = object : SelectableDates {
                // The picker passes UTC midnight of each day. Compared with the local wall-clock
                // time read as UTC, today is selectable and future days are not.
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    // 只能选择今天及之前的日期
                    val now = Date().time
                    // Example: at local 10:00 in a UTC+8 zone, now plus the offset is 10:00 UTC of
                    // the same calendar day. That day's UTC midnight is not greater, so it is
                    // selectable, while the next day's midnight is greater and is rejected.
                    return utcTimeMillis <= now + TimeZone.getDefault().getOffset(now)
                }
            }),
            callBack = { startDataTime, endDataTime ->
                startDate.value = DateUtils.timeStamp2DateStr(
                    startDataTime,
                    "yyyy-MM-dd"
                )
                endDate.value =
                    DateUtils.timeStamp2DateStr(endDataTime, "yyyy-MM-dd")
                coroutineScope.launch {
                    // Both date states are already set before the launch, so the refresh reads the
                    // new strings. The states themselves are passed, not their values.
                    refreshRunDataColumnar(machineryAnalysisViewModel, startDate, endDate)
                }
            }
        )
    }
    // 数据内容块
    Column(
        modifier = Modifier
            .padding(top = 17.getXfdp(), bottom = 17.getXfdp())
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.getXfdp()))
            .clip(RoundedCornerShape(8.getXfdp()))
            .clipToBounds()
    ) {
        // 标题栏
        Row(
            modifier = Modifier
                .padding(
                    top = 16.getXfdp(),
                    start = 1.getXfdp(),
                    end = 1.getXfdp()
                )
                .fillMaxWidth()
                .height(60.getXfdp())
                .background(Color.White, RoundedCornerShape(8.getXfdp()))
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One button per entry. Each onButtonClick captures its own dataSource, and the
            // clickIndex it receives equals that entry's index.
            machineryAnalysisViewModel.machineryDataList.forEachIndexed { index, dataSource ->
                MachineryRunningDataItemTitle(
                    indexId = index,
                    title = dataSource.itemName,
                    btnW = dataSource.itemNameWidth,
                    selectedButtonIndex = selectedButtonIndex.intValue,
                    onButtonClick = { clickIndex ->
                        coroutineScope.launch {
                            // Gets the selection and date states as objects, together with the
                            // tapped entry.
                            selectRunDataColumnar(
                                machineryAnalysisViewModel,
                                engineCode,
                                dataSource,
                                selectedButtonIndex,
                                clickIndex,
                                startDate,
                                endDate
                            )
                        }
                    }
                )
            }
        }

        // 需要显示数据
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.getXfdp())
        ) {
            // 需要显示折线图
            when (uiState.chartType) {
                0 -> {
                    // The line chart is drawn if at least one entry has non-null data, and the
                    // whole list is still passed to it, null entries included.
                    val lineChart =
                        uiState.lineChartDataList?.find { it.data != null }
                    // 显示图表信息
                    if (lineChart != null) {
                        MachineryLineChartForm(
                            chartName = uiState.chartName ?: "",
                            chartUnit = uiState.chartUnit ?: "",
                            lineChartDataList = uiState.lineChartDataList ?: listOf()
                        )
                    } else {
                        // While loading, or before dataQueryOver emits, neither a chart nor the
                        // empty page is drawn.
                        if (dataQueryOver == true) {
                            // The weight lets the empty page take the remaining height of the
                            // column.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1.0f)
                            ) {
                                EmptyPage()
                            }
                        }
                    }
                }
                // 需要显示柱形图
                1 -> {
                    // The bar chart is drawn if any entry has a non-null binCnt.
                    val barChart = uiState.barChartDataList?.find { it.binCnt != null }
                    if (barChart != null) {
                        MachineryBarchartForm(
                            chartName = uiState.chartName ?: "",
                            barChartDataList = uiState.barChartDataList ?: listOf()
                        )
                    } else {
                        if (dataQueryOver == true) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1.0f)
                            ) {
                                EmptyPage()
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun MachineryLineChartForm(
    chartName: String,
    chartUnit: String,
    lineChartDataList: List<VehicleDataMapDTO>
) {
    // The remembered WebView is kept across recompositions, so later evaluateJavascript calls
    // reach the same page.
    val webView = rememberWebViewWithLifecycle()
    // 将数据转换为 JSON 字符串
    // 创建两个列表来保存 dt 和 data 的值
    val dtList = mutableListOf<String>()
    // A null data value is added as the text "null", so every item keeps a slot. For example, data
    // "3.2", null, "4" becomes ["3.2","null","4"]. dt values are added only when non-null.
    val dataList = mutableListOf<String>()
    // 遍历 VehicleDataMapDTO 对象的列表，并将值添加到相应的列表中
    lineChartDataList.forEach { item ->
        dataList.add(
            item.data ?: "null"
        )
        item.dt?.let { dtList.add(it) }
    }
    val gson = Gson()
    val jsonStringDt = gson.toJson(dtList)
    val jsonScoreDate = gson.toJson(dataList)

    // Wrapping the strings in State lets the view factory read the latest JSON even though
    // AndroidView runs its factory only when the view is created.
    val jsonStringDtState = rememberUpdatedState(newValue = jsonStringDt)
    val jsonScoreDateState = rememberUpdatedState(newValue = jsonScoreDate)
    // Keyed on the two JSON strings only. A change in just chartName or chartUnit does not re-run
    // the script.
    LaunchedEffect(jsonStringDtState.value, jsonScoreDateState.value) {
        // Each argument goes through escapeJs, so a value such as it's becomes it\'s and cannot
        // close the single-quoted JS literal early.
        webView.evaluateJavascript(
            "javascript:doCreateLineChart('${chartName.escapeJs()}', '${chartUnit.escapeJs()}', '${jsonStringDtState.value.escapeJs()}', '${jsonScoreDateState.value.escapeJs()}'); ",
            null
        )
    }
    Surface(color = MaterialTheme.colorScheme.background) {
        // LineChartWebViewFactory returns a function that is applied to the factory's Context to
        // build the view.
        AndroidView(
            factory = { LineChartWebViewFactory(webView, chartName, chartUnit, jsonStringDtState, jsonScoreDateState)(it) },
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
fun MachineryBarchartForm(chartName: String, barChartDataList: List<ColumnarDTO>) {
    val webView = rememberWebViewWithLifecycle()
    // The one chart name in the when maps to 0 and every other name maps to 1. The flag reaches
    // the script as the quoted text '0' or '1'.
    val flag =
        when (chartName) {
            "转速占比" -> 0
            else -> 1
        }
    Log.e("TAG", "OilConsumptionData: $chartName")
    val gson = Gson()
    // Gson serialises the whole ColumnarDTO list into a single JSON array string.
    val jsonString = gson.toJson(barChartDataList)
    val jsonStringDate = rememberUpdatedState(newValue = jsonString)

    // Keyed on the JSON only, so a change of flag alone does not re-run the script.
    LaunchedEffect(jsonStringDate.value) {
        webView.evaluateJavascript(
            "javascript:doCreateBarChart('$flag', '${jsonStringDate.value.escapeJs()}'); ",
            null
        )
    }
    Surface(color = MaterialTheme.colorScheme.background) {
        AndroidView(
            factory = { BarchartWebViewFactory(webView, flag, jsonStringDate)(it) },
            modifier = Modifier.fillMaxSize()
        )
    }
}


// 运行数据页面 设置按钮
@Composable
fun MachineryRunningDataItemTitle(
    indexId: Int,
    title: String,
    btnW: Int = 100,
    selectedButtonIndex: Int,
    onButtonClick: (Int) -> Unit
) {
    val fontSize = 15.getXfsp()
    // An int argument to RoundedCornerShape is a percentage, so the corners are 15 percent of the
    // button's size.
    val shape: Shape = RoundedCornerShape(15)
    // Width is btnW dp, 100 by default, and the 13 dp start padding sits inside that width. A
    // selected button is red with a transparent border, and the others are white with a grey
    // border.
    Button(
        onClick = {
            onButtonClick(indexId)
        },
        modifier = Modifier
            .width(btnW.getXfdp())
            .padding(start = 13.getXfdp()),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selectedButtonIndex == indexId) Color.Red else Color.White
        ),
        border = BorderStroke(
            1.getXfdp(),
            if (selectedButtonIndex == indexId) Color.Transparent else Color(
                0xFFCCCCCC
            )
        ),
        contentPadding = PaddingValues(0.getXfdp())
    ) {
        // Text is white on a selected red button and black otherwise.
        Text(
            text = title,
            color = if (selectedButtonIndex == indexId) Color.White else Color.Black,
            fontSize = fontSize
        )
    }
}

// 转义后放入 JS 单引号字符串
private fun String.escapeJs(): String = replace("\\", "\\\\").replace("'", "\\'")
