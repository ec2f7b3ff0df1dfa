/*
 * Renders a scrolling page for one vehicle with a header (background image, title, back arrow,
 * engine and plate text), an empty white card, a date-range row and a speed-share chart card, all
 * positioned in one ConstraintLayout by references. The two date strings are Compose state:
 * tapping the date row or the chart card sets showDatePicker, CustomDateRangePicker gets that flag
 * and the picker state, and its callback writes new dates that the row's Texts show. The chart is
 * a WebView inside AndroidView, fed with the view model's percentSpeedInfo as a Gson JSON string.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.unitrade.utils.DateUtils
import com.mimenex.base.widget.datepicker.CustomDateRangePicker
import com.mimenex.cloudService.features.vehicle.vm.LightTruckViewModel
import com.mimenex.cloud_service.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * 倒短车识别页面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LightTruckPage(
    navController: NavHostController,
    engineCode: String,
    lightTruckViewModel: LightTruckViewModel = hiltViewModel()
) {
    // Keyed on navController, so a new NavActions is built only when the controller instance
    // changes and is kept across recompositions.
    val navActions = remember(navController) { NavActions(navController) }
    // Passes the actions to the view model on every recomposition, so the back arrow's navigateUp
    // call has a NavActions to use.
    lightTruckViewModel.setupNavActions(navActions)
    val showDatePicker = remember { mutableStateOf(false) }
    // Starts one month before today in ISO yyyy-MM-dd, the same shape the picker callback writes
    // later. minusMonths clamps to the last valid day, so the 31st maps to the 30th or earlier
    // when the previous month is shorter.
    var startDate by remember { mutableStateOf(LocalDate.now().minusMonths(1).format(DateTimeFormatter.ISO_LOCAL_DATE)) }
    var endDate by remember { mutableStateOf(LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)) }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF4F5F7))
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding(),
    ) {
        // These refs exist only inside this ConstraintLayout scope. The ref named engineCode hides
        // the function parameter of the same name, so engineCode below means this ref.
        val (topBg,title,back,engineCode,licensePlate) = remember { createRefs() }

        //背景
        Image(
            painter = painterResource(id = R.mipmap.oil_rank_top_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(getXfdp(172))
                .constrainAs(topBg){
                    // Pinned to the parent's top-start corner. The title, back arrow and header
                    // texts are drawn over this image.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            contentScale = ContentScale.FillWidth
        )
        //标题
        Text(
            text = "倒短车识别",
            modifier = Modifier.constrainAs(title){
                // Linking both start and end to the parent centres the title horizontally.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = Color.White,
            fontSize = getXfsp(18)
        )
        //返回按钮
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = null,
            modifier = Modifier
                .height(getXfdp(24))
                .width(getXfdp(24))
                .constrainAs(back){
                    // Same top-start anchor as the background, so the arrow sits in the image's
                    // corner. The debounced click calls navigateUp on the view model.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .debouncedClickable { lightTruckViewModel.navigateUp() },
            tint = Color.White
        )
        //发动机编号
        Text(
            text = "发动机编号 : WCP12345678",
            modifier = Modifier.constrainAs(engineCode){
                // Stacked under the title, and the plate text is then aligned to this text's start
                // edge.
                top.linkTo(title.bottom)
                start.linkTo(parent.start)
            },
            color = Color.White,
            fontSize = getXfsp(16)
        )
        //车牌号
        Text(
            text = "车牌号 : 鲁V12345",
            modifier = Modifier.constrainAs(licensePlate){
                top.linkTo(engineCode.bottom)
                start.linkTo(engineCode.start)
            },
            color = Color.White,
            fontSize = getXfsp(16)
        )
        // Second batch of refs from the same outer scope. Only card, dateRow and chartColumn are
        // constrained by children of the outer layout.
        val (card,cardContent,cardHeader,dateRow,chartColumn) = remember { createRefs() }
        ConstraintLayout(
            modifier = Modifier
                .width(getXfdp(345))
                .height(getXfdp(210))
                .clip(RoundedCornerShape(getXfdp(8)))
                .background(Color(0xFFFFFFFF))
                .constrainAs(card){
                    // Sits below the plate text and is centred across the full parent width.
                    top.linkTo(licensePlate.bottom)
                    centerHorizontallyTo(parent)
                },
        ) {
            // Header and content spacers are chained top to bottom inside the fixed 345x210 card,
            // which gives no visible content of its own.
            Spacer(
                modifier = Modifier.constrainAs(cardHeader){
                    top.linkTo(parent.top)
                }
            )
            Spacer(
                modifier = Modifier.constrainAs(cardContent){
                    top.linkTo(cardHeader.bottom)
                }
            )
        }
        // Modifier order matters here: the first padding acts as an outer margin, background and
        // clip give the rounded white area, the click covers that area, and the inner 21 padding
        // only insets the children. constrainAs at the end still works because it only tags the
        // layout.
        Row(
            modifier = Modifier
                .padding(start = getXfdp(15), top = getXfdp(10), end = getXfdp(15))
                .fillMaxWidth()
                .height(getXfdp(50))
                .background(Color.White, RoundedCornerShape(getXfdp(8)))
                .clip(RoundedCornerShape(getXfdp(8)))
                .clipToBounds()
                .debouncedClickable{
                    // Sets the same MutableState object that CustomDateRangePicker receives as
                    // isShow.
                    showDatePicker.value = true
                }
                .padding(horizontal = getXfdp(21))
                .constrainAs(dateRow){
                    top.linkTo(card.bottom)
                },
            verticalAlignment = Alignment.CenterVertically
        ){
            Image(
                painter = painterResource(R.drawable.ic_data_picker),
                contentDescription = null,
                modifier = Modifier
                    .height(getXfdp(17.58))
                    .width(getXfdp(17.48)),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = startDate,
                modifier = Modifier
                    .padding(start = getXfdp(10))
                    ,
                fontSize = getXfsp(14)
            )
            // Weight 1f makes the tilde take all leftover width, pushing the end icon and date to
            // the right edge.
            Text(
                text = "~",
                fontSize = getXfsp(24),
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f)
            )
            Image(
                painter = painterResource( R.drawable.ic_data_picker),
                contentDescription = null,
                modifier = Modifier
                    .height(getXfdp(17.58))
                    .width(getXfdp(17.48)),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = endDate,
                modifier = Modifier
                    .padding(start = getXfdp(10))
                    ,
                fontSize = getXfsp(14)
            )
        }
        // Days after today are refused by the override below, which covers both ends of the range.
        val state = rememberDateRangePickerState(
            selectableDates = object : SelectableDates {
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    // The picker passes each day's start as UTC milliseconds. A day counts as
                    // selectable when its calendar date is not later than the local current date,
                    // so days after the current one cannot be picked.
                    return !Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate().isAfter(LocalDate.now())
                }
            },
        )

        // start and end are formatted with the yyyy-MM-dd pattern, matching the initial ISO
        // strings. Assigning the delegated vars triggers recomposition of the two date Texts.
        CustomDateRangePicker(
            isShow = showDatePicker,
            dateRangePickerState = state,
            callBack = { start, end ->
                startDate = DateUtils.timeStamp2DateStr(start, "yyyy-MM-dd")
                endDate = DateUtils.timeStamp2DateStr(end, "yyyy-MM-dd")

            },
        )
        // Has the same margin, background, clip and click chain as the date row, so tapping
        // anywhere on the chart card also opens the date picker.
        Column(
            modifier = Modifier
                .padding(start = getXfdp(15), top = getXfdp(10), end = getXfdp(15))
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(getXfdp(8)))
                .clip(RoundedCornerShape(getXfdp(8)))
                .clipToBounds()
                .debouncedClickable{
                    showDatePicker.value = true
                }
                .padding(horizontal = getXfdp(21))
                .constrainAs(chartColumn){
                    // Stacked under the date row, so the vertical order is header, card, date row,
                    // chart.
                    top.linkTo(dateRow.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = getXfdp(14)),
                verticalAlignment = Alignment.CenterVertically
            ){
                Image(
                    painter = painterResource(R.mipmap.high_custom_oil),
                    contentDescription = null,
                    modifier = Modifier
                        .height(getXfdp(16))
                        .width(getXfdp(16))
                )
                Text(text = "车速占比",
                    fontSize = getXfsp(14),
                    modifier = Modifier
                        .weight(1f))
            }
            // Shares this page's view model instance, so the chart reads the same percentSpeedInfo
            // state.
            PercentSpeedChart(viewModel = lightTruckViewModel)
        }
    }
}

/**
 * Converts the current percentSpeedInfo value to JSON on each recomposition and hands it, with a
 * lifecycle-aware WebView, to PercentSpeedChartFactory. AndroidView calls factory only when the
 * view is first created and no update block is given, so the JSON captured at that moment is what
 * the factory receives.
 */
@Composable
fun PercentSpeedChart(viewModel: LightTruckViewModel) {
    val webView = rememberWebViewWithLifecycle()
    // Reading .value here subscribes this composable to percentSpeedInfo, so a change recomposes
    // it and rebuilds the string.
    val jsonString = Gson().toJson(viewModel.percentSpeedInfo.value)
    Surface(
        color = MaterialTheme.colorScheme.background
    ) {
        // PercentSpeedChartFactory is built with the WebView and JSON, then invoked with the
        // Android context to produce the view that AndroidView hosts at full size.
        AndroidView(
            factory = { context ->
                PercentSpeedChartFactory(webView = webView, jsonString = jsonString)(context)
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Renders the page with a fresh NavHostController, an empty engineCode and the default
 * hiltViewModel argument.
 */
@Preview(showBackground = true)
@Composable
private fun LightTruckPagePreview() {
    LightTruckPage(
        rememberNavController(),
        engineCode = ""
    )
}
