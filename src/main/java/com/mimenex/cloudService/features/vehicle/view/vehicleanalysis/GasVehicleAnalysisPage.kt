/*
 * Builds the vehicle analysis screen for a gas vehicle: a toolbar, three text tabs and, under
 * them, the basic-info view, the running-data view or the detail view, chosen by the selected tab
 * index. The page composable connects a GasVehicleAnalysisViewModel to navigation, calls
 * getGasVehicleDataInfo whenever the current route changes, and observes the view model's LiveData
 * for the basic and detail tabs. The running-data tab shows a date range row, a scrollable row of
 * data-item buttons and a chart. The chart is drawn in a WebView by calling a JavaScript function
 * with JSON arguments, and the view model's uiState decides between a line chart and a bar chart.
 * The selected data-item index is kept by the page, so it survives the running-data tab leaving
 * composition, while the chosen dates are remembered inside that tab.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.getValue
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
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.base.widget.datepicker.CustomDateRangePicker
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.EmptyPage
import com.mimenex.cloudService.features.gasmachinery.view.gasvehicleanalysis.GasVehicleAnalysisBasicInfo
import com.mimenex.cloudService.features.gasmachinery.view.gasvehicleanalysis.GasVehicleAnalysisDetailInfo
import com.mimenex.cloudService.features.gasmachinery.vm.GasVehicleAnalysisViewModel
import com.mimenex.cloudService.model.response.ColumnarDTO
import com.mimenex.cloudService.model.response.VehicleBaseInfo
import com.mimenex.cloudService.model.response.VehicleDataMapDTO
import com.mimenex.cloud_service.R
import com.mimenex.unitrade.utils.DateUtils
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Entry point that forwards its arguments unchanged; the real page takes its view model from
 * hiltViewModel() by default.
 */
@Composable
fun GasVehicleAnalysisPage(
    navController: NavHostController,
    engineCode : String,
    cloudServiceType : Int,
){
    GasVehicleAnalysisRealPage(navController,engineCode,cloudServiceType)
}

/**
 * Screen body; the view model parameter defaults to hiltViewModel() but can be passed in instead.
 */
@Composable
fun GasVehicleAnalysisRealPage(
    navController: NavHostController,
    engineCode : String,
    cloudServiceType : Int,
    gasVehicleAnalysisViewModel: GasVehicleAnalysisViewModel = hiltViewModel()
){

    // Both calls run on every recomposition, not only the first; NavActions is remembered per
    // navController, so the same instance is handed over each time while the controller is
    // unchanged.
    gasVehicleAnalysisViewModel.setupNavActions(remember(navController) { NavActions(navController) })
    gasVehicleAnalysisViewModel.setCurrentCloudServiceType(cloudServiceType)

    // Guards the one-time setup below. It uses plain remember, so it resets if the page leaves
    // composition and comes back, and the setup then runs again.
    var isFirst = remember {
        mutableStateOf(true)
    }

    if(isFirst.value) {


        // Only for service type 1106 is the columnar state preset before any button is pressed:
        // index 0, a fixed label, the field name odometer and the unit km, over the view model's
        // running date range.
        if(cloudServiceType == 1106) {
            gasVehicleAnalysisViewModel.setColumnarUiState(
                engineCode,
                gasVehicleAnalysisViewModel.startDateForRunning,
                gasVehicleAnalysisViewModel.endDateForRunning,
                0,
                "里程",
                "odometer",
                "km"
            )
        }

        // Writing state during composition schedules one more recomposition, in which the guard is
        // already false.
        isFirst.value = false
    }

    // Keyed on the current route, so the basic data is fetched on first composition and again
    // whenever a recomposition sees a different destination route.
    LaunchedEffect(
        navController.currentDestination?.route
    ){
        gasVehicleAnalysisViewModel.getGasVehicleDataInfo(engineCode)
    }

    var scope = rememberCoroutineScope()
    // Index of the visible tab: 0 basic, 1 running data, 2 detail, matching positions in tabList.
    var selectedTextIndex = remember {
        mutableIntStateOf(0)
    }

    // observeAsState yields null until the LiveData emits, so the tabs below fall back to an empty
    // VehicleBaseInfo and an empty list.
    var getGasVehicleDataInfo = gasVehicleAnalysisViewModel.gasVehicleDataInfo.observeAsState()
    var getGasVehicleDataDetailInfo = gasVehicleAnalysisViewModel.gasVehicleDataDetailInfo.observeAsState()
    // Held here rather than in GasRunDataInfo, so the selected data-item button keeps its index
    // when the user switches tabs and that composable is disposed.
    val selectedButtonIndex = remember { mutableIntStateOf(0) }

    val tabList = listOf(
        "基础信息",
        "运行数据",
        "详细信息"
    )

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                title = "车辆分析",
                showBack = true,
                backgroundColor = Color.White,
                onBackClick = {
                    gasVehicleAnalysisViewModel.navigateUp()
                }
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color(0xFFF4F5F7)
                )
                .padding(it)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(
                        horizontal = getXfdp(15)
                    )
            ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = getXfdp(20),
                                top = getXfdp(15),
                                end = getXfdp(20)
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // key(it) keys each tab by its title, so the titles must stay unique.
                        tabList.forEachIndexed { index, it ->
                            key(it) {
                                GasTabItem(
                                    tabTitle = it,
                                    index = index,
                                    selectedTextIndex = selectedTextIndex.intValue,
                                    click = {
                                        scope.launch {
                                            // The tab's own index from forEachIndexed is captured;
                                            // the Int that the callback receives is ignored.
                                            selectedTextIndex.intValue = index
                                        }
                                    }
                                )
                            }
                        }
                    }

                // Any index outside 0..2 renders nothing below the tab row.
                when (selectedTextIndex.intValue) {
                    0 -> {
                        GasVehicleAnalysisBasicInfo(
                            vehicleBaseInfo = getGasVehicleDataInfo.value ?: VehicleBaseInfo()
                        )
                    }

                    1 -> {
                        // The dates this tab remembers are lost when it leaves composition. On
                        // return they start again from the view model's running range, or from the
                        // fixed range for type 1105.
                        GasRunDataInfo(
                            navController,
                            selectedButtonIndex,
                            engineCode,
                            cloudServiceType,
                            gasVehicleAnalysisViewModel
                        )
                    }

                    2 -> {
                        GasVehicleAnalysisDetailInfo(
                            navController,
                            engineCode,
                            cloudServiceType,
                            getGasVehicleDataDetailInfo.value ?: listOf()
                        )
                    }
                }
            }
        }
    }//end Scaffold
}

/**
 * One text tab. Selection is shown by a red, larger title and a short red bar under it, which is
 * drawn only for the selected index; the callback gets the tab's own index.
 */
@Composable
fun GasTabItem(
    tabTitle : String,
    index : Int,
    selectedTextIndex : Int,
    click : (Int) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
            Text(
                modifier = Modifier
                    .debouncedClickable(
                        onClick = {
                            click(index)
                        }
                    ),
                text = tabTitle,
                color = if (selectedTextIndex == index) Color(0xFFFB453F) else Color.Black,
                fontSize = getXfsp(
                    if (selectedTextIndex == index) 18 else 15
                )
            )

        if (selectedTextIndex == index){
            HorizontalDivider(
                modifier = Modifier
                    .width(getXfdp(13))
                    .padding(top = getXfdp(5)),
                thickness = getXfdp(4),
                color = Color(0xFFFB453F)
            )
        }
    }
}

/**
 * Running-data tab: shows the date range, lets the user pick a new range except for type 1105,
 * lists the view model's data items as buttons and draws the chart described by the view model's
 * uiState.
 */
@Composable
fun GasRunDataInfo(
    navController: NavHostController,
    selectedButtonIndex: MutableIntState,
    engineCode : String,
    cloudServiceType : Int,
    gasVehicleAnalysisViewModel: GasVehicleAnalysisViewModel
){

    // Despite its name, this flag holds the date picker's visibility; the row click sets it to
    // true, and the picker receives the same MutableState as isShow.
    var selectedDateIndex = remember {
        mutableStateOf(false)
    }

    // chartType in this state picks the chart below: 0 is a line chart, 1 is a bar chart, and any
    // other value shows nothing.
    val gasVehicleColumnarUiState = gasVehicleAnalysisViewModel.uiState
    val scope = rememberCoroutineScope()

    // Stays null until the view model posts a value; the empty page below is shown only when it is
    // true.
    var dataQueryOver = gasVehicleAnalysisViewModel.dataQueryOver.observeAsState()

    // For type 1105 the range is fixed to the literals below and no picker is composed, so
    // clicking the row changes nothing visible. Other types start from the view model's running
    // range.
    var startDate = remember {
        mutableStateOf(
            if(cloudServiceType == 1105)
                "2023-09-01"
            else
                gasVehicleAnalysisViewModel.startDateForRunning
        )
    }
    var endDate = remember {
        mutableStateOf(
            if(cloudServiceType == 1105)
                "2023-09-30"
            else
                gasVehicleAnalysisViewModel.endDateForRunning
            )
    }

    // Same route key as the page's effect: the columnar data is requested on entry and again when
    // the route changes.
    LaunchedEffect(
        navController.currentDestination?.route
    ){
        gasVehicleAnalysisViewModel.getGasVehicleColumnar()
    }

    //时间选择
    Row(
        modifier = Modifier
            .padding(
                top = getXfdp(17)
            )
            .fillMaxWidth()
            .height(getXfdp(50))
            .background(
                Color.White,
                shape = RoundedCornerShape(getXfdp(8))
            )
            .clip(RoundedCornerShape(getXfdp(8)))
            .clipToBounds()
            .debouncedClickable(
                onClick = {
                    selectedDateIndex.value = true
                }
            )
            .padding(
                horizontal = getXfdp(21)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painterResource(id = R.drawable.ic_data_picker),
            contentDescription = null,
            modifier = Modifier
                .height(getXfdp(17.58))
                .width(getXfdp(17.48)),
            contentScale = ContentScale.FillBounds
        )

        Text(
            text = startDate.value,
            modifier = Modifier
                .padding(
                    start = getXfdp(10)
                ),
            fontSize = getXfsp(14),
        )

        Text(
            text = "~",
            modifier = Modifier
                .weight(1f),
            fontSize = getXfsp(24),
            textAlign = TextAlign.Center,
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
            modifier = Modifier
                .padding(
                    start = getXfdp(10)
                ),
            fontSize = getXfsp(14),
        )
    }

    //时间选择
    if(cloudServiceType != 1105){
        // Shares the visibility state with the row. The callBack gets start and end millis, which
        // are formatted as yyyy-MM-dd into the remembered dates before refreshGasRunData is
        // launched with those holders.
        CustomDateRangePicker(
            isShow = selectedDateIndex,
            dateRangePickerState = rememberDateRangePickerState(
                selectableDates = object : SelectableDates{
                    // Later days are disabled; the picker's millis for a day are compared with the
                    // local wall-clock time read as UTC.
                    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                        //只能选择当前时间及之前的日期
                        val now = Date().time
                        // Worked case for a zone at UTC+8: at 02:00 UTC, now plus the offset is
                        // 10:00 UTC of that day. Today's value, midnight UTC, passes; tomorrow's
                        // midnight is later and is disabled.
                        return utcTimeMillis <= now + TimeZone.getDefault().getOffset(now)
                    }
                }
            ),
            callBack = {
                    startDateMills, endDateMills ->
                startDate.value = DateUtils.timeStamp2DateStr(startDateMills,"yyyy-MM-dd")
                endDate.value = DateUtils.timeStamp2DateStr(endDateMills,"yyyy-MM-dd")

                scope.launch {
                    refreshGasRunData(gasVehicleAnalysisViewModel, startDate, endDate)
                }

            }
        )
    }

    Column(
        modifier = Modifier
            .padding(
                top = getXfdp(17),
                bottom = getXfdp(17)
            )
            .fillMaxWidth()
            .background(
                Color.White,
                shape = RoundedCornerShape(getXfdp(8))
            )
            .clip(RoundedCornerShape(getXfdp(8)))
            .clipToBounds()
    ){
        // Horizontally scrollable row with one button per data item; each button's width comes
        // from the item's itemNameWidth.
        Row(
            modifier = Modifier
                .padding(
                    start = getXfdp(1),
                    top = getXfdp(16),
                    end = getXfdp(1),
                )
                .fillMaxWidth()
                .height(getXfdp(60))
                .background(
                    Color.White,
                    shape = RoundedCornerShape(getXfdp(8))
                )
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each button is keyed by the item itself, so its composition follows the item if the
            // list is reordered.
            gasVehicleAnalysisViewModel.gasVehicleDataList.forEachIndexed { index,item ->
                key(item){
                    GasRunningDataItemTitle(
                        indexId = index,
                        title = item.itemName,
                        btnW = item.itemNameWidth,
                        selectedButtonIndex = selectedButtonIndex.intValue,
                        onButtonClick = {
                            scope.launch {
                                // it is the clicked button's index; that index, the item, the
                                // shared selection holder and both date holders go to
                                // updateGasRunDataSelection in a coroutine.
                                updateGasRunDataSelection(gasVehicleAnalysisViewModel, engineCode, item, selectedButtonIndex, it, startDate, endDate)
                            }
                        },
                    )
                }

            }
        }//end Row

        Column(
            modifier = Modifier
                .padding(
                    start = getXfdp(10)
                )
                .fillMaxWidth(),
        ) {
            when(gasVehicleColumnarUiState.chartType){
                0 -> {
                    // A null list counts as no data, because null == true is false; a list whose
                    // entries all have null data also falls to the empty branch. For example,
                    // [{data=null},{data="3"}] draws the chart.
                    if(gasVehicleColumnarUiState.lineChartDataList?.any { it.data != null } == true){
                        GasLineChartForm(
                            chartName = gasVehicleColumnarUiState.chartName ?: "",
                            chartUnit = gasVehicleColumnarUiState.chartUnit ?: "",
                            lineChartDataList = gasVehicleColumnarUiState.lineChartDataList ?: listOf()
                        )
                    }else{
                        // While the query has not reported done, neither a chart nor the empty
                        // page is shown.
                        if(dataQueryOver.value == true){
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                            ) {
                                EmptyPage()
                            }
                        }
                    }

                }

                1 -> {
                    // Same rule for bars, tested on binCnt instead of data.
                    if(gasVehicleColumnarUiState.barChartDataList?.any { it.binCnt != null  } == true){
                        GasBarchartForm(
                            chartName = gasVehicleColumnarUiState.chartName ?: "",
                            barChartDataList = gasVehicleColumnarUiState.barChartDataList ?: listOf()
                        )
                    }else{
                        if(dataQueryOver.value == true){
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                            ) {
                                EmptyPage()
                            }
                        }
                    }
                }
            }//end when
        }
    }
}

/**
 * Draws a line chart in a WebView from the list's dt and data fields, labelled with the chart's
 * name and unit.
 */
@Composable
fun GasLineChartForm(
    chartName : String,
    chartUnit : String,
    lineChartDataList : List<VehicleDataMapDTO>
){

    // Each chart composable remembers its own WebView tied to the lifecycle; AndroidView below
    // loads the chart page into it through the factory, which draws once the page has loaded.
    val webView = rememberWebViewWithLifecycle()
    val scoreDate = arrayListOf<String>()
    val scoreTimeLine = arrayListOf<String>()

    // The values list takes one entry per item, with null data becoming the text "null", while a
    // null dt is skipped, so the two lists can differ in length. For example, items (dt "a", data
    // "1") and (dt null, data null) give dates ["a"] and values ["1","null"].
    for(columnarDTO in lineChartDataList){
        scoreDate.add(columnarDTO.data ?: "null")
       columnarDTO.dt?.let {
           scoreTimeLine.add(it)
       }
    }

    val gson = Gson()
    val jsonStringDt = gson.toJson(scoreTimeLine)
    val jsonScoreDate = gson.toJson(scoreDate)
    // These state holders are refreshed on each recomposition; the factory gets the holders rather
    // than the strings, so it reads the newest JSON whenever it runs.
    val jsonStringDtState = rememberUpdatedState(jsonStringDt)
    val jsonScoreDateState = rememberUpdatedState(jsonScoreDate)

    // Re-runs when either JSON string changes, redrawing in the same WebView; a change to
    // chartName or chartUnit alone does not re-run it.
    LaunchedEffect(
        jsonStringDtState.value,
        jsonScoreDateState.value
    ) {
        // Every argument goes through toJson once more. The name and unit become quoted, escaped
        // JS string literals, and the already-JSON arrays become strings that hold that JSON, so
        // doCreateLineChart receives JSON text rather than arrays.
        webView.evaluateJavascript("javascript:doCreateLineChart(${gson.toJson(chartName)}, ${gson.toJson(chartUnit)}, ${gson.toJson(jsonStringDtState.value)}, ${gson.toJson(jsonScoreDateState.value)}); ",null)
    }

    Surface(color = MaterialTheme.colorScheme.background) {
        // The factory lambda runs once, when the view is created: it builds the chart factory from
        // the WebView and state holders and applies it to the Context.
        AndroidView(
            { GasLineChartWebViewFactory(webView, chartName, chartUnit, jsonStringDtState, jsonScoreDateState)(it) },
            Modifier.fillMaxSize()
        )
    }
}

/**
 * Draws a bar chart in a WebView from the whole ColumnarDTO list, serialized by Gson.
 */
@Composable
fun GasBarchartForm(
    chartName : String,
    barChartDataList : List<ColumnarDTO>
){
    val webView = rememberWebViewWithLifecycle()

    // type is 0 only for the one chart whose name equals the literal below and 1 for all others;
    // it reaches the script as a quoted string, '0' or '1'.
    val type = if(
        "转速占比" != chartName
    ) 1 else 0

    // Runs on every recomposition and logs at error level.
    Log.e("TAG", "OilConsumptionData: $chartName" )

    val jsonStringDate = Gson().toJson(barChartDataList)
    val jsonStringDateState = rememberUpdatedState(jsonStringDate)

    // Re-runs only when the JSON changes; type is not a key, so a different chart name with equal
    // data does not redraw.
    LaunchedEffect(jsonStringDateState.value) {
        webView.evaluateJavascript("javascript:doCreateBarChart('${type}', ${Gson().toJson(jsonStringDateState.value)}); ",null)
    }

    Surface(color = MaterialTheme.colorScheme.background) {
        AndroidView(
            { GasBarchartWebViewFactory(webView, type, jsonStringDateState)(it) },
            Modifier.fillMaxSize()
        )
    }
}

/**
 * Data-item button. btnW is a dp width passed through getXfdp, 100 by default, and
 * RoundedCornerShape(15) is a percentage of the size rather than dp. When selected it has a red
 * fill, white text and a transparent border; otherwise it has a white fill, a grey border and
 * black text.
 */
@Composable
fun GasRunningDataItemTitle(
    indexId: Int,
    title: String,
    btnW : Int = 100,
    selectedButtonIndex : Int,
    onButtonClick: (Int) -> Unit
) {
    Button(
        onClick = {
            onButtonClick(indexId)
        },
        modifier = Modifier
            .width(getXfdp(btnW))
            .padding(
                start = getXfdp(13)
            ),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selectedButtonIndex == indexId) Color.Red else Color.White
        ),
        shape = RoundedCornerShape(15),
        border = BorderStroke(
            getXfdp(1),
            if (selectedButtonIndex == indexId) Color.Transparent else Color(
                0xFFCCCCCC
            )
        ),
        contentPadding = PaddingValues(getXfdp(0))
    ) {
        Text(
            text = title,
            color = if (selectedButtonIndex == indexId) Color.White else Color.Black,
            fontSize = getXfsp(15)
        )
    }
}
