/*
 * Shows a machinery analysis detail page: a tappable bar with the start and end dates, an optional
 * date range picker, and a table with one row per day. The public entry point only forwards to the
 * real page, which gets its view model from Hilt by default. The real page keeps the start and end
 * dates in remembered state. It asks the view model for detail data when it first composes, when
 * the navigation route changes, and after each picked range. The table rows come from the list
 * parameter, not from state held here. Each row is drawn by the item composable, under header
 * cells drawn by the tile composable.
 */
package com.mimenex.cloudService.features.machinery.view.machineryanalysis

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.widget.datepicker.CustomDateRangePicker
import com.mimenex.cloudService.features.machinery.vm.MachineryAnalysisViewModel
import com.mimenex.cloudService.model.response.VehicleAnalysisDetailInfo
import com.mimenex.cloud_service.R
import com.mimenex.unitrade.utils.DateUtils

import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.launch

/**
 * Keeps the caller-facing signature free of the view model, so the real page can take a Hilt view
 * model as a default argument.
 */
@Composable
fun MachineryAnalysisDetailInfo(
    navController: NavHostController,
    engineCode: String,
    cloudServiceType: Int,
    vehicleDataDetailInfoList: List<VehicleAnalysisDetailInfo>,
) {
    MachineryAnalysisDetailInfoRealPage(navController, engineCode, cloudServiceType, vehicleDataDetailInfoList)
}


@Composable
fun MachineryAnalysisDetailInfoRealPage(
    navController: NavHostController,
    engineCode: String,
    cloudServiceType: Int,
    vehicleDataDetailInfoList: List<VehicleAnalysisDetailInfo>,
    machineryAnalysisViewModel: MachineryAnalysisViewModel = hiltViewModel(),
) {
    val coroutineScope = rememberCoroutineScope()
    // The picker receives the whole MutableState as isShow, so it can close itself. The bar only
    // ever sets it to true.
    val showDatePicker = remember { mutableStateOf(false) }
    // Service type 1105 uses a fixed date range and no date picker
    var startDate by remember {
        // The remember call has no keys, so this seed is read only on first composition. Later
        // changes to the view model fields or to cloudServiceType do not reset the shown dates.
        mutableStateOf(if (cloudServiceType == 1105) "2023-09-01" else machineryAnalysisViewModel.startDateForDetail)
    }
    var endDate by remember {
        mutableStateOf(if (cloudServiceType == 1105) "2023-09-30" else machineryAnalysisViewModel.endDateForDetail)
    }
    // The effect is keyed on the current route. It fires once on entry and again whenever that
    // route changes. Each time it uses the dates held at that moment.
    LaunchedEffect(navController.currentDestination?.route) {
        machineryAnalysisViewModel.getMachineryDetail(engineCode, startDate, endDate)
    }
    // A debounced tap anywhere on the bar opens the picker. For type 1105 the flag is set, but no
    // picker is composed below to read it.
    Row(
        modifier = Modifier
            .padding(top = getXfdp(17))
            .fillMaxWidth()
            .height(getXfdp(50))
            .background(
                Color.White,
                RoundedCornerShape(getXfdp(8))
            )
            .clip(
                RoundedCornerShape(getXfdp(8))
            )
            .clipToBounds()
            .debouncedClickable(onClick = {
                showDatePicker.value = true
            })
            .padding(horizontal = getXfdp(21)),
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
            text = startDate,
            modifier = Modifier.padding(start = getXfdp(10)),
            fontSize = getXfsp(14),
        )
        // The weight takes all leftover width, which centres the tilde and pushes the end date and
        // its icon to the right edge.
        Text(
            modifier = Modifier
                .weight(1f),
            text = "~",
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
            modifier = Modifier.padding(start = getXfdp(10)),
            text = endDate,
            fontSize = getXfsp(14),
        )
    }

    // The picker exists only outside type 1105, so that type keeps its fixed range.
    if (cloudServiceType != 1105) {

        CustomDateRangePicker(
            isShow = showDatePicker,
            dateRangePickerState = rememberDateRangePickerState(
                selectableDates = object : SelectableDates {
                    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                        // The picker passes UTC midnight of each day. Compared with the local wall-clock
                        // time read as UTC, today is selectable and future days are not.
                        val now = Date().time
                        // Example with an offset of 8 hours (28,800,000 ms) at local 01:00: the
                        // true UTC instant is 17:00 on the previous day. Today's UTC midnight
                        // would then fail a plain comparison. Adding the offset moves the limit to
                        // 01:00 UTC of the local day, so today's midnight passes.
                        return utcTimeMillis <= now + TimeZone.getDefault().getOffset(now)
                    }
                },
            )
        ) { start, end ->
            startDate = DateUtils.timeStamp2DateStr(start, "yyyy-MM-dd")
            endDate = DateUtils.timeStamp2DateStr(end, "yyyy-MM-dd")
            // The range is written back to the view model, so the page seeds from the last picked
            // range the next time it composes fresh.
            machineryAnalysisViewModel.startDateForDetail = startDate
            machineryAnalysisViewModel.endDateForDetail = endDate
            // The fetch runs in the composition's coroutine scope because this callback is not
            // composable. It is cancelled if the page leaves composition.
            coroutineScope.launch {
                machineryAnalysisViewModel.getMachineryDetail(engineCode, startDate, endDate)
            }
        }
    }

    Column(
        modifier = Modifier
            .padding(top = getXfdp(17))
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(getXfdp(8)))
            .clip(
                RoundedCornerShape(getXfdp(8))
            )
            .clipToBounds(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header has five tiles in the same order as the five columns of each data row.
        // Changing one side means changing the other.
        Row(
            modifier = Modifier
                .padding(start = getXfdp(1), top = getXfdp(16), end = getXfdp(1))
                .fillMaxWidth()
                .height(getXfdp(60))
                .background(
                    Color(0xFFFD4642),
                    RoundedCornerShape(getXfdp(8))
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The unit hint says month-day because each row's date drops its first five
            // characters.
            GasDetailInfoItemTile("日期", "(月-日)")
            GasDetailInfoItemTile("运行时间", "(h)")
            GasDetailInfoItemTile("耗油量", "(L)")
            GasDetailInfoItemTile("平均油耗", "(L/h)")
            GasDetailInfoItemTile("平均车速", "(km/h)")
        }
        // weight(1f) lets the rows fill the card's remaining height, and verticalScroll lets a
        // long list scroll inside the card.
        Column(
            modifier = Modifier
                .padding(start = getXfdp(0), top = getXfdp(0))
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The index only drives the row striping. Each row is keyed by its data object, so a
            // row keeps its composition state when it moves in the list.
            vehicleDataDetailInfoList.forEachIndexed { index, vehicleDataInfo ->
                key(vehicleDataInfo) {
                    // A null field shows as "--". A dt such as "2023-09-01" becomes "09-01"
                    // through substring(5), so dt is expected to have at least five characters.
                    MachineryDetailInfoItem(
                        index,
                        vehicleDataInfo.dt?.substring(5) ?: "--",
                        vehicleDataInfo.operationDuration ?: "--",
                        vehicleDataInfo.oilConsumption ?: "--",
                        vehicleDataInfo.avgOilConsumption ?: "--",
                        vehicleDataInfo.avgSpeed ?: "--"
                    )
                }
            }
        }
    }
}

/**
 * Draws one table row. Even indexes get a white background and odd ones a light grey, so index 0
 * is white and index 1 is grey. The column weights 1.8, 2.3, 1.3, 2.3 and 2.3 add up to 10, so
 * each weight is a tenth of the row width. For example, the date column takes 18 percent. The
 * industry parameter receives the operation duration from the page.
 */
@Composable
fun MachineryDetailInfoItem(
    indexNum: Int,
    infoData: String,
    industry: String,
    oilConsume: String,
    oilAvgConsume: String,
    avgSpeed: String
) {
    Row(
        modifier = Modifier
            .padding(start = getXfdp(1), top = getXfdp(1), end = getXfdp(1))
            .fillMaxWidth()
            .height(getXfdp(40))
            .background(if (indexNum % 2 == 0) Color.White else Color(0xFFF4F5F7)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1.8f),
            text = infoData,
            fontSize = getXfsp(14),
            style = TextStyle(textAlign = TextAlign.Center)
        )
        Text(
            modifier = Modifier.weight(2.3f),
            text = industry,
            fontSize = getXfsp(14),
            style = TextStyle(textAlign = TextAlign.Center)
        )
        Text(
            modifier = Modifier.weight(1.3f),
            text = oilConsume,
            fontSize = getXfsp(14),
            style = TextStyle(textAlign = TextAlign.Center)
        )
        Text(
            modifier = Modifier.weight(2.3f),
            text = oilAvgConsume,
            fontSize = getXfsp(14),
            style = TextStyle(textAlign = TextAlign.Center)
        )
        Text(
            modifier = Modifier.weight(2.3f),
            text = avgSpeed,
            fontSize = getXfsp(14),
            style = TextStyle(textAlign = TextAlign.Center)
        )
    }
}

/**
 * Draws one header cell: a white title with its unit in smaller white text below it, centred on
 * the red header row.
 */
@Composable
fun GasDetailInfoItemTile(title: String, unit: String) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = Color.White,
            fontSize = getXfsp(14)
        )
        Text(
            text = unit,
            color = Color.White,
            fontSize = getXfsp(13)
        )
    }
}
