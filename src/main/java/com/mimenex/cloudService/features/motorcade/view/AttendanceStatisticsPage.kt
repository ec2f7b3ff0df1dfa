/*
 * Builds a motorcade attendance statistics screen: a watermarked scaffold with a toolbar, a row
 * showing the date range that opens a range picker, five metric tabs, and a chart area drawn by a
 * WebView. AttendanceStatisticsRunDataInfo holds the range strings and the selected tab index in
 * remembered state. It starts loads through AttendanceStatisticsModel when the route changes, when
 * a range is picked and when a tab is clicked. Results come back through the model's LiveData,
 * which is observed as Compose state. AttendanceStatisticsOilConsumptionData turns motorcadeData
 * into JSON arrays and hands them to doCreateLineChart in the loaded page. On every path the range
 * strings are updated before a load is launched, so the loaders always read the new range.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import org.json.JSONObject
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.ex.toPx
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.base.widget.datepicker.CustomDateRangePicker
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.cloudService.basic.EmptyPage
import com.mimenex.cloudService.features.motorcade.vm.AttendanceStatisticsModel
import com.mimenex.cloud_service.R
import com.mimenex.unitrade.utils.DateUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Entry point for the screen; it passes its arguments straight to the home page composable.
 */
@Composable
fun AttendanceStatisticsPage(navController: NavHostController, motorcadeCode: String){
    //首页
    AttendanceStatisticsHomePage(navController,motorcadeCode)
}

/**
 * Sets up navigation on the shared view model, builds the watermark config and hosts the toolbar
 * and run-data section inside a Scaffold.
 */
@Composable
fun AttendanceStatisticsHomePage(
    navController: NavHostController,
    motorcadeCode: String,
    attendanceStatisticsModel: AttendanceStatisticsModel = hiltViewModel()
) {
    // Keyed on navController, so a new NavActions is built only when a different controller is
    // passed in.
    val navActions = remember(navController) {
        NavActions(navController)
    }
    // This sits in the composable body, so it runs again on every recomposition of this function,
    // not once.
    attendanceStatisticsModel.setupNavActions(navActions)

    val context = LocalContext.current


    ////水印相关
    val loginCode = AccountKeeper.getCurrentUserCode()
    // This value is not remembered, so the watermark timestamp shows the time of the latest
    // recomposition rather than the time the page was first opened.
    val date = Date()
    val dateStr = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss")
    val waterMarkText =
        context.getString(R.string.cs_common_water_mark_default, loginCode, dateStr)
    val waterMarkTextSize = getXfdp(14).toPx()

    val waterMarkTextColor = colorResource(id = R.color.cloud_service_waterMarkColor)
    val waterMarkConfig = WaterMarkConfig(
        text = waterMarkText,
        textSize = waterMarkTextSize,
        textColor = waterMarkTextColor,
        /** 文字背景列数 */
        columnCount = 5,
        /** 文字背景行数 */
        rowCount = 1,
        /** 文字背景列行的对齐方式 */

        alignment = Alignment.Center,
        /** 水印文字布局旋转角度 */
        rotateAngle = 15.0f
    )

    // The watermark modifier sits on the Scaffold itself, so it covers both the toolbar and the
    // content.
    Scaffold(
        modifier = Modifier.waterMark(true, waterMarkConfig),
        topBar = {
            Box(
                modifier = Modifier.height(height = getXfdp(68)),
                contentAlignment = Alignment.TopStart
            ) {
                // Its background uses the same grey as the content column below, so the toolbar
                // and the body form one surface.
                XFToolbar(
                    title = "出勤统计",
                    showBack = true,
                    backgroundColor = Color(0xffF4F5F7),
                    onBackClick = AttendanceStatisticsHomeNavigateUp(attendanceStatisticsModel)
                )
            }
        }
    ) { paddingValues: PaddingValues ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xffF4F5F7))
                .padding(
                    paddingValues
                )
                .padding(start = getXfdp(20), top = getXfdp(10), end = getXfdp(20), bottom = getXfdp(10)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //运行数据信息
            AttendanceStatisticsRunDataInfo(attendanceStatisticsModel,motorcadeCode,navController)
        }
    }
}

//运行数据信息
@Composable
fun AttendanceStatisticsRunDataInfo(attendanceStatisticsModel: AttendanceStatisticsModel,motorcadeCode: String,navController:NavHostController) {
    // Jobs launched here belong to this composition and are cancelled when it leaves; they are not
    // tied to any single LaunchedEffect key.
    val coroutineScope = rememberCoroutineScope()
    // 控制 Date Picker 显示的状态
    val isVisiblePicker = remember { mutableStateOf(false) }
    // The default range runs from one month ago to yesterday in yyyy-MM-dd form, the same format
    // the picker callback writes; run on the 15th of a month, it goes from the 15th of the
    // previous month to the 14th. Neither value is saved across recreation.
    val startDate = remember { mutableStateOf(LocalDate.now().minusMonths(1).format(DateTimeFormatter.ISO_LOCAL_DATE)) }
    val endDate = remember { mutableStateOf(LocalDate.now().minusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE)) }

    //收集出勤数据
    val motorcadeAttendance = attendanceStatisticsModel.motorcadeAttendance.observeAsState()

    //用于存储选中的按钮索引
    val selectedButtonIndex = remember { mutableIntStateOf(0) }

    //打开页面的时候设置请求默认更新数据
    // 获取当前路由状态
    val currentDestination = navController.currentDestination

    // Reruns whenever the current route string differs at recomposition. Because it launches into
    // coroutineScope rather than its own scope, a running load is not cancelled when the key
    // changes. It always loads the odometer series, which matches tab 0, the default selection.
    LaunchedEffect(currentDestination?.route) {
        // Both loads run one after the other in a single coroutine, with the selected-range data
        // first.
        coroutineScope.launch {
            loadRunDataSelected(attendanceStatisticsModel, motorcadeCode, motorcadeAttendance, startDate, endDate)
            loadRunDataOdometer(attendanceStatisticsModel, motorcadeCode, startDate, endDate)
        }
    }

    //选择日期
    Row(
        modifier = Modifier
            .padding(top = getXfdp(17))
            .fillMaxWidth()
            .height(getXfdp(50))
            .background(
                color = Color.White,
                shape = RoundedCornerShape(getXfdp(8))
            )
            .clip(RoundedCornerShape(getXfdp(8)))
            .clipToBounds()
            .debouncedClickable {
                // 显示 Date Picker
                isVisiblePicker.value = true
            }
            .padding(horizontal = getXfdp(21)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This icon and the one before the end date use the same drawable and size, giving the two
        // halves of the range a matching look.
        Image(
            painter = painterResource(id = R.drawable.ic_data_picker),
            contentDescription = null,
            modifier = Modifier
                .height(getXfdp(17.58))
                .width(getXfdp(17.48)),
            contentScale = ContentScale.FillBounds
        )

        // Reads startDate.value during composition, so it redraws as soon as the picker callback
        // assigns a new string.
        Text(
            text = startDate.value,
            modifier = Modifier.padding(start = getXfdp(10)),
            fontSize = getXfsp(14)
        )
        // The weight gives the separator all the leftover width, which pushes the end-date icon
        // and text to the right edge.
        Text(
            text = "~",
            modifier = Modifier.weight(1f),
            fontSize = getXfsp(24),
            textAlign = TextAlign.Center
        )
        Image(
            painter = painterResource(id = R.drawable.ic_data_picker),
            contentDescription = null,
            modifier = Modifier
                .height(getXfdp(17.58))
                .width(getXfdp(17.48)),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = endDate.value,
            modifier = Modifier.padding(start = getXfdp(10)),
            fontSize = getXfsp(14)
        )
    }

    // The picker receives the MutableState itself, not a Boolean, so visibility is shared with the
    // picker.
    CustomDateRangePicker(
        isShow = isVisiblePicker,
        dateRangePickerState = rememberDateRangePickerState(
            selectableDates = object : SelectableDates {
                // The picker supplies each day as a UTC midnight value. Adding the local offset to
                // now expresses the local wall-clock time in the same UTC-based scale. For
                // example, at 07:00 in UTC+8 it is 23:00 UTC the day before; now plus the offset
                // gives 07:00 UTC of the local date, which is not earlier than that date's
                // midnight value, so local today stays selectable. Later days are rejected.
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    // 只能选择当前时间之前的日期
                    val now = Date().time
                    return utcTimeMillis <= now + TimeZone.getDefault().getOffset(now)
                }
            },
        ),
        callBack = { startDateRange, endDateRange ->
            startDate.value = DateUtils.timeStamp2DateStr(startDateRange, "yyyy-MM-dd")
            endDate.value = DateUtils.timeStamp2DateStr(endDateRange, "yyyy-MM-dd")
            coroutineScope.launch {
                // After the range strings are replaced, the selected-range data always reloads,
                // and then only the series for the current tab is fetched.
                loadRunDataSelected(attendanceStatisticsModel, motorcadeCode, motorcadeAttendance, startDate, endDate)

                // Indexes 1 to 4 map to their own fetchers. Index 0, and any other value, falls
                // back to the odometer loader.
                when (selectedButtonIndex.intValue) {
                    1 -> loadRunDataOilConsumption(attendanceStatisticsModel, motorcadeCode, startDate, endDate)
                    2 -> loadRunDataAvgOilConsumption(attendanceStatisticsModel, motorcadeCode, startDate, endDate)
                    3 -> fetchOperationDuration(attendanceStatisticsModel, motorcadeCode, startDate, endDate)
                    4 -> fetchIdlingDuration(attendanceStatisticsModel, motorcadeCode, startDate, endDate)
                    else -> loadRunDataOdometer(attendanceStatisticsModel, motorcadeCode, startDate, endDate)
                }
            }
        },
    )

    //运行数据类型按钮及图表
    Column(
        modifier = Modifier
            .padding(top = getXfdp(17))
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(getXfdp(8))
            )
            .clip(RoundedCornerShape(getXfdp(8)))
            .clipToBounds(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first row holds tabs 0 to 2, spaced evenly; the second row holds tabs 3 and 4,
        // centred.
        Column {
            Row(
                modifier = Modifier
                    .padding(start = getXfdp(1), top = getXfdp(16), end = getXfdp(1))
                    .fillMaxWidth()
                    .height(getXfdp(35))
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(getXfdp(8))
                    ),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each tab sets the index before launching its load, so the chart branch switches
                // at once and the data follows. Tab 0 calls loadRunDataOdometerTab here, while the
                // initial load and the picker callback call loadRunDataOdometer.
                AttendanceStatisticsRunningDataItemTitle(indexId = 0,title = "里程", btnW = 95, selectedButtonIndex.intValue){
                    selectedButtonIndex.intValue = it
                    coroutineScope.launch {
                        loadRunDataOdometerTab(attendanceStatisticsModel, motorcadeCode, startDate, endDate)
                    }
                }
                AttendanceStatisticsRunningDataItemTitle(indexId = 1,title = "耗油量", btnW = 95, selectedButtonIndex.intValue){
                    selectedButtonIndex.intValue = it
                    coroutineScope.launch {
                        loadRunDataOilConsumption(attendanceStatisticsModel, motorcadeCode, startDate, endDate)
                    }
                }
                AttendanceStatisticsRunningDataItemTitle(indexId = 2,title = "平均油耗", btnW = 95, selectedButtonIndex.intValue){
                    selectedButtonIndex.intValue = it
                    coroutineScope.launch {
                        loadRunDataAvgOilConsumption(attendanceStatisticsModel, motorcadeCode, startDate, endDate)
                    }
                }
            }

            // The second row has only two tabs, so Center arrangement keeps them grouped in the
            // middle rather than spread to the edges.
            Row(
                modifier = Modifier
                    .padding(top = getXfdp(10))
                    .fillMaxWidth()
                    .height(getXfdp(35))
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(getXfdp(8))
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AttendanceStatisticsRunningDataItemTitle(indexId = 3,title = "运行时长", btnW = 95, selectedButtonIndex.intValue) {
                    selectedButtonIndex.intValue = it
                    coroutineScope.launch {
                        fetchOperationDuration(attendanceStatisticsModel, motorcadeCode, startDate, endDate)
                    }
                }
                AttendanceStatisticsRunningDataItemTitle(indexId = 4,title = "怠速时长", btnW = 95, selectedButtonIndex.intValue) {
                    selectedButtonIndex.intValue = it
                    coroutineScope.launch {
                        fetchIdlingDuration(attendanceStatisticsModel, motorcadeCode, startDate, endDate)
                    }
                }
            }
        }

        //出勤统计运行数据图表
        when (selectedButtonIndex.intValue) {
            // Each when branch is its own call site. Switching tabs therefore leaves one
            // composition of the chart and enters another, and anything remembered inside it, such
            // as the WebView, is created again. Each branch differs only in its label, its cName
            // and its unit; for example, tab 2 labels the axis with L/100km.
            0 -> AttendanceStatisticsOilConsumptionData(
                name = "里程",
                cName = "odometer",
                unit = "km",
                startDate = startDate.value,
                endDate =  endDate.value,attendanceStatisticsModel,motorcadeCode)

           1 -> AttendanceStatisticsOilConsumptionData(
               name = "油耗",
               cName = "oil_consumption",
               unit = "L",
               startDate = startDate.value,
               endDate =  endDate.value,attendanceStatisticsModel,motorcadeCode)

           2 -> AttendanceStatisticsOilConsumptionData(
               name = "平均油耗",
               cName = "avg_oil_consumption",
               unit = "L/100km",
               startDate = startDate.value,
               endDate =  endDate.value,attendanceStatisticsModel,motorcadeCode)

          3 -> AttendanceStatisticsOilConsumptionData(
               name = "运行时长",
               cName = "operation_duration",
               unit = "h",
              startDate = startDate.value,
              endDate =  endDate.value,attendanceStatisticsModel,motorcadeCode)

           4 -> AttendanceStatisticsOilConsumptionData(
                   name = "怠速时长",
                   cName = "idling_duration",
                   unit = "h",
               startDate = startDate.value,
               endDate =  endDate.value,attendanceStatisticsModel,motorcadeCode)
        }
    }
}

/**
 * Reads the model's motorcadeData whatever the tab, splits it into parallel date and value lists,
 * and either draws them as a line chart in a WebView or shows EmptyPage.
 */
@Composable
fun AttendanceStatisticsOilConsumptionData(
    name: String,
    cName:String,
    unit:String,
    startDate: String,
    endDate: String,
    attendanceStatisticsModel: AttendanceStatisticsModel,
    motorcadeCode: String
) {
    // WebView 初始化
    val webView = rememberWebViewWithLifecycle()

    //日期数据
    val motorcadeData = attendanceStatisticsModel.motorcadeData.observeAsState()
    // Both lists are rebuilt on every recomposition, and index i in each comes from the same item.
    // Because they are built with string templates, a null data or dt becomes the text "null".
    val dataList = ArrayList<String>()
    val dateList = ArrayList<String>()

    motorcadeData.value?.forEach { item ->
        dataList.add("${item.data}")
        dateList.add("${item.dt}")
    }

    // Each list becomes one JSON array string; for example, dates a and b give ["a","b"].
    val gson = Gson()
    val jsonStringDt = gson.toJson(dateList)
    val jsonScoreDate = gson.toJson(dataList)

    // These State holders let the one-time AndroidView factory and the running effect read the
    // latest serialized strings instead of the values captured when they were created.
    val jsonStringDtState = rememberUpdatedState(jsonStringDt)
    val jsonScoreDateState = rememberUpdatedState(jsonScoreDate)

    // A null list, as before the first result arrives, counts as empty here, so EmptyPage is shown
    // until data exists.
    if (!motorcadeData.value.isNullOrEmpty()) {
        // Reruns only when the serialized dates or values change, pushing new data into the chart
        // page that is already loaded. Each argument goes in as a quoted JS string literal, so the
        // quotes that Gson puts in the JSON arrays stay inside it.
        LaunchedEffect(jsonStringDtState.value, jsonScoreDateState.value) {
            // As an example, the array ["x"] is sent as "[\"x\"]", which the page receives as a
            // string and not as an array. The result callback is null, so any return value from
            // the page is discarded.
            webView.evaluateJavascript(
                "javascript:doCreateLineChart(" + JSONObject.quote(name) + ", " + JSONObject.quote(unit) + ", " + JSONObject.quote(jsonStringDtState.value) + ", " + JSONObject.quote(jsonScoreDateState.value) + "); ",
                null
            )
        }
        // 展示图表
        Surface(color = MaterialTheme.colorScheme.background) {
            // The factory runs only when the view is first created; the value from
            // AttendanceStatisticsOilConsumptionWebViewFactory is then called with that view's
            // Context. Later data changes reach the page only through the LaunchedEffect above,
            // not through this factory.
            AndroidView(
                factory = {
                    AttendanceStatisticsOilConsumptionWebViewFactory(
                        webView,
                        name,
                        unit,
                        jsonStringDtState,
                        jsonScoreDateState
                    )(it)
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    } else {
        // Shown both while data is still loading and when the chosen range returns no rows.
        EmptyPage()
    }
}

/**
 * A tab counts as selected when selectedButtonIndex equals its own indexId; it then gets a red
 * fill and border with white text, and otherwise a white fill, grey border and black text. A click
 * passes the tab's own indexId back, so the caller decides what to load. The start padding comes
 * after width in the chain, so it sits inside the btnW width. Every call in this screen passes 95,
 * so the default of 100 is not used here.
 */
@Composable
fun AttendanceStatisticsRunningDataItemTitle(
    indexId: Int,
    title: String,
    btnW: Int = 100, // 默认值为100
    selectedButtonIndex: Int,
    onButtonClick: (Int) -> Unit
) {
    // 纯文本标题辐射按钮
    Button(
        onClick = { onButtonClick(indexId) },
        modifier = Modifier
            .width(getXfdp(btnW))
            .padding(start = getXfdp(13)),
        shape = RoundedCornerShape(15),
        // 按钮背景颜色
        colors = ButtonDefaults.buttonColors(containerColor = if (selectedButtonIndex == indexId) Color(0xffFB453F) else Color.White),
        // 按钮内容内边距
        contentPadding = PaddingValues(getXfdp(0)),
        // 按钮边框
        border = BorderStroke(
            width = getXfdp(1),
            color = if (selectedButtonIndex == indexId) Color(0xffFB453F) else Color(
                0xffCCCCCC
            )
        )
    ) {
        // 按钮里的内容(也支持图文混合)
        Text(
            text = title,
            color = if (selectedButtonIndex == indexId) Color.White else Color.Black,
            fontSize = getXfsp(15)
        )
    }
}
