/*
 * Builds the vehicle analysis screen, with three tabs for basic info, running data charts and
 * detail info, all fed from VehicleAnalysisViewModel. On its first composition the page seeds the
 * view model's columnar state with a default metric and date range chosen by cloudServiceType,
 * then loads the vehicle info. The running-data tab requests columnar data and lets the user
 * change the date range or pick a metric button. It then draws the view model's uiState as a line
 * or bar chart. Each chart is rendered by a local HTML page in a WebView, which gets its data as
 * JSON through JavaScript calls made when the page finishes loading and again whenever the data
 * changes.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.base.widget.datepicker.CustomDateRangePicker
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.EmptyPage
import com.mimenex.cloudService.features.vehicle.vm.VehicleAnalysisViewModel
import com.mimenex.cloudService.model.response.ColumnarDTO
import com.mimenex.cloudService.model.response.VehicleBaseInfo
import com.mimenex.cloudService.model.response.VehicleDataMapDTO
import com.mimenex.cloud_service.R
import com.mimenex.unitrade.utils.DateUtils
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * 车辆分析页面
 * engineCode:发动机号
 */
@Composable
fun VehicleAnalysisPage(
    navController: NavHostController,
    engineCode: String,
    cloudServiceType: Int
) {
    VehicleAnalysisRealPage(navController, engineCode, cloudServiceType)
}

/**
 * 车辆分析主页，数据页
 */
@Composable
fun VehicleAnalysisRealPage(
    navController: NavHostController,
    engineCode: String,
    cloudServiceType:Int,

    vehicleAnalysisViewModel: VehicleAnalysisViewModel = hiltViewModel()
) {
    // Both calls run on every recomposition. remember(navController) keeps the same NavActions
    // instance for as long as the controller object stays the same.
    vehicleAnalysisViewModel.setupNavActions(remember(navController) { NavActions(navController) })
    vehicleAnalysisViewModel.setCurrentCloudServiceType(cloudServiceType)
    // This flag makes the seeding below run once while the page stays in composition. Without it,
    // every recomposition would call setColumnarUiState again with the default metric and range.
    val isFirst = remember { mutableStateOf(true) }
    if (isFirst.value) {
        // Each branch passes the engine code, a start and end date, the value 0, a display label,
        // a data field key and a unit. A cloudServiceType outside 1101–1105 matches no branch, so
        // nothing is seeded.
        when (cloudServiceType) {
            1101, 1102, 1103 -> {
                vehicleAnalysisViewModel.setColumnarUiState(
                    engineCode,
                   vehicleAnalysisViewModel.startDateForRunning,
                    vehicleAnalysisViewModel.endDateForRunning, 0, "里程", "odometer", "km"
                )
            }
            1104-> {
                vehicleAnalysisViewModel.setColumnarUiState(
                    engineCode,
                    vehicleAnalysisViewModel.startDateForRunning,
                    vehicleAnalysisViewModel.endDateForRunning, 0, "曲轴转速", "epm_neng",""
                )
            }
            // This type uses a fixed literal range instead of the view model's running dates.
            // RunDataInfo starts its date texts on the same fixed range for this type, so the two
            // stay in step.
            1105 ->{
                vehicleAnalysisViewModel.setColumnarUiState(
                    engineCode,
                    "2023-09-01",
                    "2023-09-30", 0, "里程", "odometer", "km"
                )
            }

        }

        // Writing this state during composition schedules one more recomposition, and the false
        // value stops the block from running in it.
        isFirst.value = false
    }

    // The current route is the effect key, so getVehicleDataInfo runs when the page enters
    // composition and again only when the route string changes, not on every recomposition.
    val lifecycleOwner = navController.currentDestination?.route
    LaunchedEffect(key1 = lifecycleOwner) {
        vehicleAnalysisViewModel.getVehicleDataInfo(engineCode)
    }

    //协程
    val scope = rememberCoroutineScope()
    //选中的文本索引
    val selectedTextIndex = remember { mutableIntStateOf(0) }
    //车辆基本信息
    val vehicleDataInfo =
        vehicleAnalysisViewModel.vehicleDataInfo.observeAsState()
    //车辆基本信息-详细
    val vehicleDataDetailInfo =
        vehicleAnalysisViewModel.vehicleDataDetailInfo.observeAsState()
    //获取选中了哪个运营数据,默认为第一个
    val selectedButtonIndex = remember { mutableIntStateOf(0) }

    // The titles double as key(...) values below, so they must stay distinct. Their order fixes
    // the index that the when block maps to each tab.
    val tabList = listOf("基础信息", "运行数据", "详细信息")

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                "车辆分析",
                showBack = true,
                backgroundColor = Color.White,
                onBackClick = { vehicleAnalysisViewModel.navigateUp() }
            )
        },
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF4F5F7))
                    .padding(it)

            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxWidth().weight(1f)
                        .padding(horizontal = 15.xfdp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = 20.xfdp, top = 15.xfdp, end = 20.xfdp)
                    ) {
                        tabList.forEachIndexed { index, item ->
                            //此处关于重组的知识 key
                            key(item) {
                                TabItem(item, index, selectedTextIndex.intValue) {
                                    // This stores the tapped tab's index, and the when below reads
                                    // it to choose which tab body to compose.
                                    scope.launch { selectedTextIndex.intValue = index }
                                }
                            }
                        }
                    }
                    // Indices 0, 1 and 2 follow the order of tabList, and any other value shows no
                    // body. Switching tabs removes the previous body from composition, so
                    // RunDataInfo's remembered dates and effects start fresh each time its tab is
                    // shown again.
                    when (selectedTextIndex.intValue) {
                        // While the info is still null, an empty VehicleBaseInfo is shown so the
                        // tab can render before data arrives.
                        0 -> VehicleAnalysisBasicInfo(vehicleDataInfo.value ?: VehicleBaseInfo())
                        1 -> RunDataInfo(navController, selectedButtonIndex, engineCode,cloudServiceType, vehicleAnalysisViewModel)
                        // A null detail list becomes an empty list, and either list is copied into
                        // a new mutable list on every recomposition.
                        2 -> VehicleAnalysisDetailInfo(
                            navController,
                            engineCode,
                            cloudServiceType,
                            (vehicleDataDetailInfo.value ?: emptyList()).toMutableList()
                        )
                    }
                }
            }
        }
    )
}

/**
 * tab切换
 */
@Composable
fun TabItem(tabTitle: String, index: Int, selectedTextIndex: Int, click: (Int) -> Unit) {
    // The selected tab is drawn in red at 18 sp with a short red underline, and the others are
    // black at 15 sp with no underline. The click reports this item's own index.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = tabTitle,
            modifier = Modifier.debouncedClickable {
                click(index)
            },
            color = if (selectedTextIndex == index) Color(0xFFFB453F) else Color.Black,
            fontSize = if (selectedTextIndex == index) 18.xfsp else 15.xfsp,
        )

        if (selectedTextIndex == index) {
            HorizontalDivider(
                modifier = Modifier
                    .width(13.xfdp)
                    .padding(top = 5.xfdp),
                thickness = 4.xfdp,
                color = Color(0xFFFB453F)
            )
        }
    }
}

/**
 * 运行数据Page
 * @param selectedButtonIndex 选中的索引
 * @param engineCode 发动机code
 */
@Composable
fun RunDataInfo(
    navController: NavHostController,
    selectedButtonIndex: MutableIntState,
    engineCode: String,
    cloudServiceType:Int,
    vehicleAnalysisViewModel: VehicleAnalysisViewModel
) {
    // chartType, chartName, chartUnit and the two data lists for the chart area are all read from
    // this one state object.
    val runningUIState =vehicleAnalysisViewModel.uiState
    //---日期区间选择器
    val scope = rememberCoroutineScope()

    // This flag decides whether the empty page appears, so "no data" is shown only after a query
    // has finished and not while it is still loading.
    val dataQueryOver =vehicleAnalysisViewModel.dataQueryOver.observeAsState()
    /**
     * 日期选择器
     */
    val rangeState = rememberDateRangePickerState(
        //可选日期
        selectableDates = object : SelectableDates {
            //今天及之前的日期可选择
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // Picker values are UTC midnight millis. Compared with the local wall-clock time
                // read as UTC, today stays selectable and later days do not.
                val now = Date().time
                // Example: on a device at UTC+8, local 10:00 is 02:00 UTC. Adding the 8-hour
                // offset gives 10:00 "as UTC" on the same calendar day, so today's UTC-midnight
                // value passes and tomorrow's midnight, 14 hours later, fails. getOffset(now)
                // includes any daylight saving in effect at that moment.
                return utcTimeMillis <= now + TimeZone.getDefault().getOffset(now)
            }
        }
    )
//---日期区间选择器

    /**
     * 所选取的开始日期
     */
    val startDate = remember { mutableStateOf(if (cloudServiceType==1105)"2023-09-01" else vehicleAnalysisViewModel.startDateForRunning) }

    /**
     * 所选取的结束日期
     */
    val endDate = remember { mutableStateOf(if (cloudServiceType==1105)"2023-09-30" else vehicleAnalysisViewModel.endDateForRunning) }

    /**
     * 请求一次默认查询
     */
    val lifecycleOwner = navController.currentDestination?.route
    // getVehicleColumnar runs each time this tab enters composition and whenever the route
    // changes. Switching back to this tab therefore issues a fresh query.
    LaunchedEffect(key1 = lifecycleOwner) {
        vehicleAnalysisViewModel.getVehicleColumnar()
    }


    //显示日期选择器
    val showDatePicker = remember { mutableStateOf(false) }
    //---日期区间选择器
    /**
     * 数据画面
     */
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(top = 17.xfdp)
            .fillMaxWidth()
            .height(50.xfdp)
            .background(Color.White, shape = RoundedCornerShape(8.xfdp))
            .clip(RoundedCornerShape(8.xfdp))
            .clipToBounds()
            .debouncedClickable { showDatePicker.value = true }
            .padding(horizontal = 21.xfdp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_data_picker),
            contentDescription = null,
            modifier = Modifier
                .height(17.58.xfdp)
                .width(17.48.xfdp),
            contentScale = ContentScale.FillBounds


        )

        Text(text = startDate.value, modifier = Modifier.padding(start = 10.xfdp), fontSize = 14.xfsp)
        // The weight gives the separator all leftover width, which pushes the end icon and end
        // date to the right edge of the row.
        Text(
            text = "~",
            modifier = Modifier
                .weight(1.0f),
            fontSize = 24.xfsp,
            textAlign = TextAlign.Center
        )
        Image(
            painter = painterResource(R.drawable.ic_data_picker),
            contentDescription = null,
            modifier = Modifier
                .height(17.58.xfdp)
                .width(17.48.xfdp),
            contentScale = ContentScale.FillBounds
        )

        Text(text = endDate.value, modifier = Modifier.padding(start = 10.xfdp), fontSize = 14.xfsp)
    }

    //---日期区间选择器
    /**
     * 日期选择器
     */
    if (cloudServiceType!=1105)

    // The if above has no braces, so only this call depends on it. When cloudServiceType is 1105,
    // no picker is composed and tapping the row only sets showDatePicker.
    CustomDateRangePicker(showDatePicker,rangeState) { startTimestamp, endTimestamp ->
        startDate.value = DateUtils.timeStamp2DateStr(startTimestamp, "yyyy-MM-dd")
        endDate.value = DateUtils.timeStamp2DateStr(endTimestamp, "yyyy-MM-dd")

        scope.launch {
            // Both states are written before the coroutine starts, so DateRangeUpdate receives
            // states that already hold the newly picked range.
            DateRangeUpdate(vehicleAnalysisViewModel, startDate, endDate).update()
        }
    }
    //---日期区间选择器


    //运行数据显示画面
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(top = 17.xfdp, bottom = 17.xfdp)
            .fillMaxWidth()
            .background(Color.White, shape = RoundedCornerShape(8.xfdp))
            .clip(RoundedCornerShape(8.xfdp))
            .clipToBounds()
    ) {
        //数据区
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 1.xfdp, top = 16.xfdp, end = 1.xfdp)
                .fillMaxWidth()
                .height(60.xfdp)
                .background(Color.White, shape = RoundedCornerShape(8.xfdp))         // 设置外部背景颜色和圆角形状，
                .horizontalScroll(rememberScrollState())
        ) {
            // The buttons scroll sideways inside a 60 xfdp-high row. Each one gets its list index,
            // and that index is compared with selectedButtonIndex to decide its highlight.
            vehicleAnalysisViewModel.vehicleDataList.forEachIndexed { index, item ->
                //此处关于重组的知识 key
                key(item) {
                    RunningDataItemTitle(
                        indexId = index,
                        title = item.itemName,
                        btnW = item.itemNameWidth,
                        selectedButtonIndex = selectedButtonIndex.intValue,
                        onButtonClick = { it ->
                            scope.launch {
                                // The clicked index, the selection state and the date states are
                                // passed on together, so a metric switch uses the range currently
                                // shown in the date row.
                                ColumnarSelectionUpdate(vehicleAnalysisViewModel,engineCode,  item, selectedButtonIndex, it,startDate,endDate).update()

                            }
                        },


                        )
                }
            }
        }


        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(start = 10.xfdp)
                .fillMaxWidth()


        ) {



            // 0 selects the line chart and 1 the bar chart. Any other chartType leaves the area
            // empty.
            when (runningUIState.chartType) {

                //折线图
                0 -> {
                    // The chart is drawn only if at least one entry has non-null data. A null list
                    // and a list whose data values are all null both fall through to the
                    // empty-state branch.
                    if (runningUIState.lineChartDataList?.any { it.data != null } == true) {

                        LineChartForm(runningUIState.chartName?:"",runningUIState.chartUnit?:"",runningUIState.lineChartDataList)
                    } else {

                        // A null or false flag shows nothing, so neither the chart nor the empty
                        // page appears until the query has finished.
                        if (dataQueryOver.value==true){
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

                //柱状图
                1 -> {
                    // Same rule as the line chart, keyed on binCnt: at least one non-null count is
                    // needed before the chart is drawn.
                    if (runningUIState.barChartDataList?.any { it.binCnt != null } == true) {
                        BarchartForm(runningUIState.chartName?:"",runningUIState.barChartDataList)
                    } else {
                        if (dataQueryOver.value==true){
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

                else -> {}
            }

        }
    }
}


/**
 * 折线图
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun LineChartForm(chartName: String,chartUnit:String, lineChartDataList: List<VehicleDataMapDTO>) {

    // This WebView is both the target of the JavaScript calls and the view that AndroidView shows
    // below.
    val webView = rememberWebViewWithLifecycle()
    val dataList: MutableList<String> = mutableListOf()
    val timelist: MutableList<String> = mutableListOf()
    // A null data value becomes the string "null", so every entry keeps a slot. A null dt is
    // skipped instead, which can leave the time list shorter. Example: entries (dt "a", data "1")
    // and (dt null, data null) give data ["1","null"] but times ["a"].
    lineChartDataList.forEach {
        dataList.add(it.data ?: "null")
        it.dt?.let { dt -> timelist.add(dt) }
    }


    // 使用 rememberUpdatedState 监测 dataList 是否变化
    val gson = Gson()

    val timeJson = gson.toJson(timelist)
    val dataJson = gson.toJson(dataList)


    // These JSON strings are rebuilt on every recomposition. Wrapping them in State lets
    // onPageFinished read the latest values instead of the values that existed when the factory
    // ran.
    val dataJsonState = rememberUpdatedState(dataJson)
    val timeJsonState = rememberUpdatedState(timeJson)

    // Encoding as JSON turns the title and unit into quoted, escaped JavaScript string literals
    // that can be pasted straight into the call text.
    val titleArg = gson.toJson(chartName)
    val unitArg = gson.toJson(chartUnit)

    // The effect key is the JSON content, so the chart is redrawn only when the serialized times
    // or data actually change. onPageFinished makes the same call, so a draw happens whether the
    // data or the page arrives first.
    LaunchedEffect(timeJsonState.value, dataJsonState.value) {
        webView.evaluateJavascript(

            "javascript:doCreateLineChart($titleArg, $unitArg, ${gson.toJson(timeJsonState.value)}, ${gson.toJson(dataJsonState.value)}); ", null
        )
    }


    Surface(
        color = MaterialTheme.colorScheme.background
    ) {
        // The factory runs once, when the view is created. It installs the client and loads the
        // page, and later recompositions only change what the effect sends.
        AndroidView(
            factory = { context ->
                webView.apply {
                    settings.javaScriptEnabled = true
                    webViewClient = object : WebViewClient() {

                        // titleArg and unitArg here are the values from the composition in which
                        // the factory ran. Only the time and data values are read fresh through
                        // their State objects.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            view?.settings?.apply {
                                javaScriptEnabled = true
                                textZoom = 100
                                domStorageEnabled = true
                            }

                            val jsCode =
                                "javascript:doCreateLineChart($titleArg, $unitArg, ${gson.toJson(timeJsonState.value)}, ${gson.toJson(dataJsonState.value)});"
                            view?.evaluateJavascript(
                                jsCode,
                                null
                            )
                        }
                    }
                    // The bundled page is expected to define doCreateLineChart, which both call
                    // sites invoke.
                    loadUrl("file:///android_asset/html/Charts.html")
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}


/**
 * 柱状图
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun BarchartForm(chartName: String,barChartDataList: List<ColumnarDTO>) {



    val webView = rememberWebViewWithLifecycle()

    // The flag is 0 only when the name equals this exact literal, and 1 for every other name.
    val ifRevisionVehicle :Int = if ("转速占比" != chartName) 1 else 0 //转速占比时为0，其余为1

    // This logs on every composition of the bar chart.
    Log.e("TAG", "OilConsumptionData: $chartName")



    // 使用 rememberUpdatedState 监测数据是否变化
    val gson = Gson()

    // Gson serializes the whole ColumnarDTO list, including every field and not just binCnt.
    val barChartJson = gson.toJson(barChartDataList)



    val barChartJsonState = rememberUpdatedState(barChartJson)

    LaunchedEffect(barChartJsonState.value) {
        webView.evaluateJavascript(

            "javascript:doCreateBarChart('$ifRevisionVehicle', ${gson.toJson(barChartJsonState.value)}); ", null
        )
    }


    Surface(
        color = MaterialTheme.colorScheme.background
    ) {
        AndroidView(
            factory = { context ->
                webView.apply {
                    settings.javaScriptEnabled = true
                    webViewClient = object : WebViewClient() {

                        // As in the line chart, this reads the latest JSON through its State
                        // object. The flag is the value captured when the factory ran.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            view?.settings?.apply {
                                javaScriptEnabled = true
                                textZoom = 100
                                domStorageEnabled = true
                            }

                            val jsCode =
                                "javascript:doCreateBarChart('$ifRevisionVehicle',${gson.toJson(barChartJsonState.value)});"
                            view?.evaluateJavascript(
                                jsCode,
                                null
                            )
                        }
                    }
                    // The bundled page is expected to define doCreateBarChart.
                    loadUrl("file:///android_asset/html/BarChart.html")
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}



/**
 * 每一项运行数据Title
 */
@Composable
fun RunningDataItemTitle(indexId:Int, title: String, btnW:Int=100,selectedButtonIndex:Int,onButtonClick:((Int) -> Unit)) {
    // The width is btnW in xfdp, 100 by default. The start padding sits inside that width, so the
    // visible button is 13 xfdp narrower. The selected button is red with white text and a
    // transparent border, and the others are white with black text and a grey border. Zero content
    // padding gives the title the whole button width.
    Button(
        onClick = { onButtonClick(indexId) },
        modifier = Modifier
            .width(btnW.xfdp)
            .padding(start = 13.xfdp),
        shape = RoundedCornerShape(15),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selectedButtonIndex == indexId) Color.Red else Color.White,
        ),
        border = BorderStroke(
            width = 1.xfdp,
            color = if (selectedButtonIndex == indexId) Color.Transparent else Color(0xFFCCCCCC)
        ),
        contentPadding = PaddingValues(0.xfdp)
    ) {
        Text(text = title, color = if (selectedButtonIndex == indexId) Color.White else Color.Black, fontSize = 15.xfsp)
   }
}
