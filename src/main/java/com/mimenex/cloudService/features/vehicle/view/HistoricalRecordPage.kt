/*
 * Shows an engine's history screen: a switch between a 28-day and a 7-day window, a card of five
 * medal counts, and two line charts drawn in WebViews. HistoricalRecordRealPage asks the view
 * model to fetch data for the chosen window. It then observes five LiveData streams: one summary
 * object, plus a date list and a score list for each chart. OilConsumeChart turns one pair of
 * lists into JSON and passes it to a script function in a bundled asset page. HonorRecordItem
 * draws a single medal tile. The chosen window is kept only in local state, and each switch
 * triggers a fresh fetch whose LiveData results recompose the screen.
 */
package com.mimenex.cloudService.features.vehicle.view

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.Gson
import org.json.JSONObject
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.basic.EmptyPage
import com.mimenex.cloudService.basic.RoundedTextWithBorder
import com.mimenex.cloudService.features.vehicle.vm.HistoricalRecordViewModel
import com.mimenex.cloud_service.R

/**
 * Only forwards to the real page. That page gets its view model from hiltViewModel() by default,
 * so a navigation route needs to pass just the controller and the engine code.
 */
@Composable
fun HistoricalRecordPage(navController: NavHostController, engineCode:String) {
    HistoricalRecordRealPage(navController, engineCode)
}
/**
 * Builds the whole screen from the view model's observed data. It decides whether each chart card
 * shows a chart or EmptyPage, and it turns the two buttons into fetches for either "28" or "7"
 * days.
 */
@SuppressLint("DiscouragedApi", "InternalInsetResource", "NewApi")
@Composable
fun HistoricalRecordRealPage(navController: NavHostController, engineCode: String, model: HistoricalRecordViewModel = hiltViewModel()){
    // Keying remember on navController keeps a single NavActions per controller across
    // recompositions. The setup call below, however, runs again on every recomposition.
    val navActions = remember(navController) { NavActions(navController) }
    model.setupNavActions(navActions)
    val currentBackStackEntry = navController.currentDestination

    // Runs on first composition, and again whenever the current destination's route changes. It
    // always asks for "28", which matches the initial selectId of 0.
    LaunchedEffect(currentBackStackEntry?.route) {
        model.fetchOilConsumeRankHistory(engineCode, "28")
    }
    // With `by` delegation these values are read fresh on each recomposition. They are null until
    // each LiveData first emits, which is why every use below is null-tolerant.
    val oilConsumeRankHistoryData by model.oilConsumeRankHistoryData.observeAsState()
    val oilConsumeChartDateList by model.oilConsumeChartDateList.observeAsState()
    val oilConsumeChartScoreList by model.oilConsumeChartScoreList.observeAsState()
    val driveChartDateList by model.driveChartDateList.observeAsState()
    val driveChartScoreList by model.driveChartScoreList.observeAsState()
    // 0 means the 28-day button and 1 means the 7-day button. Plain remember keeps the choice
    // across recompositions but not across activity recreation, where it returns to 0.
    val selectId = remember { mutableIntStateOf(0) }
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                title = "历史战绩",
                onBackClick = {
                    model.navigateUp()
                },
                backgroundColor = Color.Transparent,
            )
        },
    ) {
        // The outer padding(it) applies the Scaffold's insets, so the content starts below the
        // toolbar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color(0xFFF4E0DF), Color(0x00ffffff)),
                        startY = 0f,
                        endY = 0.01f,
                    )
                )
                .padding(it),
        ) {
            // weight(1f) gives this column all of the remaining height. verticalScroll then lets
            // the three cards scroll inside it while the outer column stays fixed.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 20.xfdp, end = 20.xfdp, top = 10.xfdp, bottom = 10.xfdp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.xfdp)
            ) {
                // Both buttons use weight(1f), so they split the row width equally with 15 xfdp
                // between them. Their border and fill follow selectId.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 0.xfdp, end = 0.dp, bottom = 0.dp), // 内边距
                    horizontalArrangement = Arrangement.spacedBy(15.xfdp), // 项之间的空间
                    verticalAlignment = Alignment.Top // 顶部对齐
                ) {
                    // 第一个圆角按钮
                    RoundedTextWithBorder(
                        modifier = Modifier.weight(1f), // 使按钮宽度填充可用空间
                        text ="近 28 天",
                        textSize = 14.xfsp,
                        horizontalPad = 7.xfdp,
                        cornerShape = 4.xfdp,
                        textColor = Color.White,
                        borderColor = if (selectId.intValue == 0) Color(0xFFFB453F) else Color(0xFF333333),
                        bkgColor = if (selectId.intValue == 0) Color(0xFFFF4343) else Color.Transparent,
                        onClick = {
                            if (selectId.intValue != 0){
                                // Updating the selection before fetching switches the highlight at
                                // once. The guard means tapping the already selected button never
                                // sends a second request.
                                selectId.intValue = 0
                                model.fetchOilConsumeRankHistory(engineCode, "28")
                            }
                        }
                    )
                    // 第二个圆角按钮
                    RoundedTextWithBorder(
                        modifier = Modifier.weight(1f), // 使按钮宽度填充可用空间
                        text = "近 7 天",
                        textSize = 14.xfsp,
                        horizontalPad = 7.xfdp,
                        cornerShape = 4.xfdp,
                        textColor = Color(0x99FFFFFF),
                        borderColor = if (selectId.intValue == 1) Color(0xFFFB453F) else Color(0xFF333333),
                        bkgColor = if (selectId.intValue == 1) Color(0xFFFF4343) else Color.Transparent,
                        onClick = {
                            if (selectId.intValue != 1){
                                selectId.intValue = 1
                                // Same pattern as the first button, but for the 7-day window.
                                model.fetchOilConsumeRankHistory(engineCode, "7")
                            }
                        }
                    )
                }
                // The medal card lays out five counts as a two-column grid over three rows. Each
                // count comes from one field of the summary object.
                Column (
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.xfdp))
                        .background(Color.White)
                ) {
                    Row(
                        modifier = Modifier.padding(start = 14.xfdp, top = 12.xfdp, end = 4.xfdp, bottom = 0.xfdp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.hornor),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.width(6.xfdp))
                        Text(text = "勋章记录", color = Color(0xFF333333), fontSize = 17.xfsp)
                    }
                    Spacer(modifier = Modifier.height(12.xfdp))
                    Row(
                        modifier = Modifier
                            .padding(start = 15.xfdp, top = 0.xfdp, end = 15.xfdp, bottom = 0.xfdp),
                        horizontalArrangement = Arrangement.spacedBy(15.xfdp), // 项之间的空间
                        verticalAlignment = Alignment.Top // 顶部对齐
                    ) {
                        // Each count is converted with toString() after a safe call. Before data
                        // arrives, or when a count is null, the tile shows the text "null". A
                        // count of 3 shows as the title, "3", and the unit string.
                        HonorRecordItem(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 0.dp, top = 0.dp, end = 4.xfdp, bottom = 0.dp),
                            "低碳大师", oilConsumeRankHistoryData?.fiveStarCount.toString(), "次",
                            R.mipmap.oil_rank_award_five_star
                        )
                        HonorRecordItem(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 0.dp, top = 0.dp, end = 4.xfdp, bottom = 0.dp),
                            "节油达人", oilConsumeRankHistoryData?.fourStarCount.toString(), "次",
                            R.mipmap.oil_rank_award_four_star
                        )
                    }
                    Spacer(modifier = Modifier.height(10.xfdp))
                    Row(
                        modifier = Modifier
                            .padding(start = 15.xfdp, top = 0.xfdp, end = 15.xfdp, bottom = 0.dp),
                        horizontalArrangement = Arrangement.spacedBy(15.xfdp), // 项之间的空间
                        verticalAlignment = Alignment.Top // 顶部对齐
                    ) {
                        HonorRecordItem(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 0.dp, top = 0.dp, end = 4.xfdp, bottom = 0.dp),
                            "节油先锋", oilConsumeRankHistoryData?.threeStarCount.toString(), "次",
                            R.mipmap.oil_rank_award_three_star
                        )
                        HonorRecordItem(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 0.dp, top = 0.dp, end = 4.xfdp, bottom = 0.dp),
                            "节油标兵", oilConsumeRankHistoryData?.twoStarCount.toString(), "次",
                            R.mipmap.oil_rank_award_two_star
                        )
                    }
                    Spacer(modifier = Modifier.height(10.xfdp))
                    Row(
                        modifier = Modifier
                            .padding(start = 15.xfdp, top = 0.xfdp, end = 15.xfdp, bottom = 0.dp),
                        horizontalArrangement = Arrangement.spacedBy(15.xfdp), // 项之间的空间
                        verticalAlignment = Alignment.Top // 顶部对齐
                    ) {
                        HonorRecordItem(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 0.dp, top = 0.dp, end = 4.xfdp, bottom = 0.dp),
                            "节油能手", oilConsumeRankHistoryData?.oneStarCount.toString(), "次",
                            R.mipmap.oil_rank_award_one_star
                        )
                        // This empty weighted Row fills the second column of the last row. The
                        // fifth tile therefore keeps the same half width as the four tiles above
                        // it.
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .background(Color(0xFFF4F5F7)) // 背景颜色
                                .padding(
                                    start = 14.xfdp,
                                    top = 0.xfdp,
                                    end = 0.xfdp,
                                    bottom = 0.dp
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                        }
                    }
                    Spacer(modifier = Modifier.height(13.xfdp))
                }
                // Both the shaped background and the clip use an 8 xfdp radius. This keeps the
                // card's contents, whether the WebView chart or EmptyPage, inside the rounded
                // corners.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(8.xfdp)) // 背景颜色和圆角
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds()
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.xfdp, top = 18.xfdp, end = 15.xfdp, bottom = 0.xfdp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.high_custom_oil),
                            contentDescription = null,
                            modifier = Modifier
                                .height(16.xfdp)
                                .width(16.xfdp)
                        )
                        // Index 0 heads the fuel chart and index 1 the driving chart. A missing
                        // list or entry makes the header show the text "null".
                        Text(
                            text = oilConsumeRankHistoryData?.oilConsumeRankHistoryMapDTOList?.getOrNull(0)?.name.toString(),
                            modifier = Modifier
                                .weight(0.5f)
                                .padding(start = 3.xfdp, top = 0.xfdp, end = 0.xfdp, bottom = 0.xfdp),
                            fontSize = 17.xfsp
                        )
                        // Holds the date from the first history entry, right-aligned. Its weight
                        // of 1 against the name's 0.5 gives the date two thirds of the header
                        // width left beside the icon.
                        Text(
                            text = oilConsumeRankHistoryData?.oilConsumeRankHistoryMapDTOList?.getOrNull(0)?.date.toString(),
                            modifier = Modifier
                                .weight(1f),
                            color = Color(0xFF999999),
                            fontSize = 12.xfsp,
                            textAlign = TextAlign.End,
                        )
                    }
                    Spacer(modifier = Modifier.height(10.xfdp))
                    // A chart is drawn only when both lists are non-null and non-empty. If either
                    // is missing or empty, EmptyPage is shown, so a chart never gets dates without
                    // scores or the reverse.
                    if (oilConsumeChartDateList.isNullOrEmpty() || oilConsumeChartScoreList.isNullOrEmpty()) {
                        EmptyPage()
                    }else{
                        // The elvis fallbacks only satisfy the non-null parameter types. Delegated
                        // properties cannot be smart-cast after the check above, yet by this point
                        // both lists are already known to be non-empty.
                        OilConsumeChart(
                            "file:///android_asset/echarts/fuelRankHistory.html",
                            "油耗评分",
                            oilConsumeChartDateList?: emptyList(),
                            oilConsumeChartScoreList?: emptyList())
                    }
                }
                // Mirrors the fuel card for the driving score. It uses the second history entry
                // for its header and the driving date and score lists for its chart.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(8.xfdp)) // 背景颜色和圆角
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds()
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.xfdp, top = 18.xfdp, end = 15.xfdp, bottom = 0.xfdp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.icon_driving_score),
                            contentDescription = null,
                            modifier = Modifier
                                .height(16.xfdp)
                                .width(16.xfdp)
                        )
                        Text(
                            text = oilConsumeRankHistoryData?.oilConsumeRankHistoryMapDTOList?.getOrNull(1)?.name.toString(),
                            modifier = Modifier
                                .weight(0.5f)
                                .padding(start = 3.xfdp, top = 0.xfdp, end = 0.xfdp, bottom = 0.xfdp),
                            fontSize = 17.xfsp
                        )
                        Text(
                            text = oilConsumeRankHistoryData?.oilConsumeRankHistoryMapDTOList?.getOrNull(1)?.date.toString(),
                            modifier = Modifier
                                .weight(1f),
                            color = Color(0xFF999999),
                            fontSize = 12.xfsp,
                            textAlign = TextAlign.End,
                        )
                    }
                    Spacer(modifier = Modifier.height(10.xfdp))
                    if (driveChartDateList.isNullOrEmpty() || driveChartScoreList.isNullOrEmpty()) {
                        EmptyPage()
                    }else{
                        // Each call site creates its own WebView through
                        // rememberWebViewWithLifecycle. The two charts load separate asset pages
                        // and never share a view.
                        OilConsumeChart(
                            "file:///android_asset/echarts/driveScore.html",
                            "驾驶评分",
                            driveChartDateList?: emptyList(),
                            driveChartScoreList?: emptyList())
                    }
                }
            }
        }
    }
}
/**
 * Draws one line chart by loading an HTML asset page into a WebView and feeding it data through
 * JavaScript. The dates and scores are sent as JSON array strings.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun OilConsumeChart(chartId: String, name: String, dateList: List<String>, scoreList: List<String>) {
    // This one view is used both by the script call in the effect below and by the AndroidView
    // factory. Both therefore act on the same WebView.
    val view = rememberWebViewWithLifecycle()

    // 将列表转换为 JSON 字符串
    val gson = Gson()
    // Gson writes each list as a JSON array. For example, dates "03-01" and "03-02" become the
    // text ["03-01","03-02"], and scores become an array of strings in the same way.
    val dateJsonString = gson.toJson(dateList) // dateList 是原始数据
    val scoreJsonString = gson.toJson(scoreList) // scoreList 是原始数据
    // 使用 rememberUpdatedState 确保在 recomposition 时使用最新的值
    val jsonStringState = rememberUpdatedState(dateJsonString)
    // The factory runs only once, so it receives these State holders rather than the strings.
    // Reading .value at page load then yields the latest JSON, not the JSON from first
    // composition.
    val jsonScoreStringState = rememberUpdatedState(scoreJsonString)
    // The effect is keyed on both JSON strings. It reruns only when the dates or the scores
    // actually change, such as after switching between 28 and 7 days.
    LaunchedEffect(jsonStringState.value, jsonScoreStringState.value) {
        // The three values go into the script as quoted JS string literals, so
        // `doCreateLineChart` receives the title, an empty second argument, and both JSON arrays
        // as strings it must parse itself.
        view.evaluateJavascript("javascript:doCreateLineChart(" + JSONObject.quote(name) + ", " + "'', " + JSONObject.quote(jsonStringState.value) + ", " + JSONObject.quote(jsonScoreStringState.value) + "); ", null)
    }
    // AndroidView has no update block here. Composition never touches the WebView again after
    // creation, and new data reaches the page only through the script call in the effect above.
    Surface(color = MaterialTheme.colorScheme.background) {
        AndroidView(
            factory = {
                view.apply {
                    visibility = View.VISIBLE
                    // JavaScript must be on for the chart page's script to run. The
                    // doCreateLineChart call relies on it too.
                    settings.javaScriptEnabled = true
                    settings.apply {
                        // Turns on pinch zoom and the on-screen zoom buttons. Scroll bars are also
                        // enabled below so a zoomed chart can be panned.
                        builtInZoomControls = true
                        displayZoomControls = true
                    }
                    isHorizontalScrollBarEnabled = true
                    isVerticalScrollBarEnabled = true
                }
                // `chartId` is the asset URL of the chart page, not an element id. The factory
                // loads it once when the view is created and draws the chart once it has loaded;
                // later data reaches the page through the script call above.
                OilConsumeChartFactory(view, chartId, name, jsonStringState, jsonScoreStringState)(it)
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Draws one medal tile: a title, a count and a unit on the left, and the medal image on the right.
 * The count is displayed exactly as given, including "null".
 */
@Composable
fun HonorRecordItem(modifier: Modifier, honorTitle: String, value: String, union: String, imageId: Int){
    // The caller's modifier comes first, so its weight and end padding apply before this tile's
    // fill, clip, grey background and start padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.xfdp))
            .background(Color(0xFFF4F5F7)) // 背景颜色
            .padding(start = 10.xfdp, top = 0.xfdp, end = 0.xfdp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights of 1.5 and 0.5 split the tile 3:1. The three texts share the left three
        // quarters, and the image has the right quarter.
        Row(modifier = Modifier
            .weight(1.5f),
            verticalAlignment = Alignment.Top
        ) {
            Text(text = honorTitle, color = Color.Black, fontSize = 14.xfsp)
            Text(
                text = value,
                modifier = Modifier
                    .padding(start = 4.xfdp, top = 0.xfdp, end = 0.xfdp, bottom = 0.xfdp),
                color = Color.Black,
                fontSize = 14.xfsp
            )
            // The union parameter is the unit label shown after the count.
            Text(text = union, modifier = Modifier
                .padding(start = 4.xfdp, top = 0.xfdp, end = 0.xfdp, bottom = 0.xfdp),
                color = Color.Black,
                fontSize = 14.xfsp)
        }
        // The 40 xfdp height sets the tile's height. The weight determines the width the Row gives
        // the image.
        val imageModifier = Modifier
            .weight(0.5f)
            .height(40.xfdp)
            .width(40.xfdp)
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
            modifier = imageModifier
        )
    }
}
