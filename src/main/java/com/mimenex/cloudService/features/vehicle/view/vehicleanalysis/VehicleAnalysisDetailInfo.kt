/*
 * Shows a vehicle's per-day detail table for a chosen date range, made of a tappable date bar, a
 * date range picker and a scrollable table. The entry composable passes straight through to the
 * real page, which holds the start and end dates as local state. The page asks the view model to
 * load details when the destination is entered and again whenever the picker returns a range. The
 * rows come from the list passed in by the caller, not from anything the load calls return here.
 * Service type 1105 uses a fixed range and gets no picker.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.widget.datepicker.CustomDateRangePicker
import com.mimenex.cloudService.features.vehicle.vm.VehicleAnalysisViewModel
import com.mimenex.cloudService.model.response.VehicleAnalysisDetailInfo
import com.mimenex.cloud_service.R
import com.mimenex.unitrade.utils.DateUtils
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.launch

@ExperimentalMaterial3Api
@Composable
fun VehicleAnalysisDetailInfo(
    navController: NavHostController,
    engineCode: String,
    cloudServiceType: Int,
    vehicleDataDetailInfoList: MutableList<VehicleAnalysisDetailInfo>
) {
    // Only forwards its arguments; the view model comes from the default hiltViewModel() parameter
    // of the real page.
    VehicleAnalysisDetailInfoRealPage(navController,engineCode,cloudServiceType, vehicleDataDetailInfoList)

}

@ExperimentalMaterial3Api
@Composable
fun VehicleAnalysisDetailInfoRealPage(
    navController: NavHostController,
    engineCode: String,
    cloudServiceType: Int,
    vehicleDataDetailInfoList: MutableList<VehicleAnalysisDetailInfo>,
    model: VehicleAnalysisViewModel = hiltViewModel()
) {

    // Read on each composition; its route keys the LaunchedEffect below, so the first load reruns
    // only when the route changes.
    val currentDestination: NavDestination? = navController.currentDestination
    val coroutineScope = rememberCoroutineScope()
    //是否展示日历控件
    val showDatePicker = remember {
        mutableStateOf(false)
    }

    val startDate = remember {
        // Type 1105 always starts from a fixed month; other types resume from the range last saved
        // into the view model by the picker callback. remember has no keys, so later changes to
        // cloudServiceType or the model fields do not reset this state.
        mutableStateOf(if(cloudServiceType==1105) "2023-09-01" else model.startDateForDetail)
    }

    val endDate = remember {
        mutableStateOf(if(cloudServiceType==1105) "2023-09-30" else model.endDateForDetail)
    }

    // Runs on first composition and again only when the route changes, using whatever dates are
    // held at that moment.
    LaunchedEffect(currentDestination?.route){
        model.getVehicleDetail(engineCode,startDate.value,endDate.value)
    }

    // The outer top padding is applied before the background, so the gap stays transparent. The
    // inner horizontal padding comes after debouncedClickable, so the padded edges are tappable
    // too. A tap sets showDatePicker, which the picker below observes.
    Row(
        modifier = Modifier
            .padding(top = (17).xfdp)
            .fillMaxWidth()
            .height(50.xfdp)
            .background(color = Color.White, shape = RoundedCornerShape(8.xfdp))
            .clip(RoundedCornerShape(8.xfdp))
            .clipToBounds()
            .debouncedClickable(onClick = {
                showDatePicker.value = true
            })
            .padding(horizontal = (21).xfdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .height(17.58.xfdp)
                .width(17.48.xfdp),
            painter = painterResource(id = R.drawable.ic_data_picker),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )

        Text(
            modifier = Modifier
                .padding(start = 10.xfdp),
            text = startDate.value, fontSize = 14.xfsp
        )
        // Weight 1f takes all leftover width, centring the tilde and pushing the end icon and date
        // to the right edge.
        Text(
            modifier = Modifier
                .weight(1f),
            text = "~", fontSize = 24.xfsp,
            textAlign = TextAlign.Center
        )
        Image(
            modifier = Modifier
                .height(17.58.xfdp)
                .width(17.48.xfdp),
            painter = painterResource(id = R.drawable.ic_data_picker),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Text(
            modifier = Modifier
                .padding(start = 10.xfdp),
            text = endDate.value, fontSize = 14.xfsp
        )
    }

    // For 1105 a tap still sets showDatePicker, but nothing in this file reads it then, so the
    // range cannot change.
    if (cloudServiceType!=1105){
        CustomDateRangePicker(
            isShow = showDatePicker,
            dateRangePickerState = rememberDateRangePickerState(
                selectableDates = object : SelectableDates {
                    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                        // Only days up to the current local day can be picked; future days are
                        // disabled.
                        val now = Date().time
                        // Worked example at 02:00 local time in UTC+8: now plus the 8-hour offset
                        // equals 02:00 UTC of the local calendar day. That day's midnight-UTC
                        // value passes the check, while the next day's fails.
                        return utcTimeMillis <= now + TimeZone.getDefault().getOffset(now)
                    }
                }
            ),
            callBack = { startDateSec,endDateSec->
                startDate.value = DateUtils.timeStamp2DateStr(startDateSec,"yyyy-MM-dd")
                endDate.value = DateUtils.timeStamp2DateStr(endDateSec,"yyyy-MM-dd")

                model.startDateForDetail = startDate.value
                model.endDateForDetail = endDate.value

                coroutineScope.launch {
                    // The dates are written back to the view model before this launch, so
                    // re-entering the page starts from the new range. The job runs in the
                    // composition's scope and is cancelled if this page leaves composition.
                    model.getVehicleDetail(engineCode,startDate.value,endDate.value)
                }
            }
        )
    }

    // A white rounded card holding a red header row above the scrollable rows.
    Column(
        modifier = Modifier
            .padding(top = 17.xfdp)
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(8.xfdp))
            .clip(RoundedCornerShape(8.xfdp))
            .clipToBounds()
    ) {
        Row(
            modifier = Modifier
                .padding(start = 1.xfdp,top = 16.xfdp,end = 1.xfdp)
                .fillMaxWidth()
                .height(60.xfdp)
                .background(shape = RoundedCornerShape(8.xfdp), color = Color(0xFFFD4642)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly
            ){
            // The header labels mean date (month-day), mileage (km), fuel used (L), average
            // consumption (L/h) and average speed (km/h). They are spaced evenly, not weighted
            // like the data cells.
            DetailInfoItemTile("日期", "(月-日)")
            DetailInfoItemTile("里程", "(km)")
            DetailInfoItemTile("耗油量", "(L)")
            DetailInfoItemTile("平均油耗", "(L/h)")
            DetailInfoItemTile("平均车速","(km/h)")
        }
        // Inside the card's Column, weight(1f) gives the list the height left under the header.
        // verticalScroll lets a longer list scroll within that space.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(start = 0.xfdp, top = 0.xfdp)
                .verticalScroll(rememberScrollState())) {
            // The index only drives row striping. key ties each row's composition to its item
            // object rather than to its position.
            vehicleDataDetailInfoList.forEachIndexed { index, vehicleDataDetailInfo ->
                key(vehicleDataDetailInfo){
                    // substring(5) drops the first five characters, so a yyyy-MM-dd value shows as
                    // its MM-dd part to match the header. Any null field shows "--". The industry
                    // argument carries the odometer value.
                    DetailInfoItem(
                        indexNum = index, infoData = vehicleDataDetailInfo.dt?.substring(5) ?: "--",
                        industry = vehicleDataDetailInfo.odometer ?: "--",
                        oilConsume = vehicleDataDetailInfo.oilConsumption ?: "--",
                        oilAvgConsume = vehicleDataDetailInfo.avgOilConsumption ?: "--",
                        avgSpeed = (vehicleDataDetailInfo.avgSpeed ?: "--")
                    )
                }
            }
        }
    }
}

/**
 * One table row whose five cells share width by weight: 1.9, 1.3, 1.3, 2.2 and 2.2, summing to
 * 8.9. The date cell therefore gets 1.9/8.9, about 21% of the width. Even indexes are white and
 * odd ones light grey, so rows 0 and 2 are white and rows 1 and 3 are grey.
 */
@Composable
fun DetailInfoItem(indexNum: Int, infoData: String, industry: String, oilConsume: String, oilAvgConsume: String, avgSpeed: String){
    Row(
        modifier = Modifier
            .padding(start = 1.xfdp,top = 1.xfdp, end = 1.xfdp)
            .fillMaxWidth()
            .height(40.xfdp)
            .background(color = if (indexNum%2==0) Color(0xFFFFFFFF) else Color(0xFFF4F5F7))
        ,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly
    ){
        Text(text = infoData, modifier = Modifier.weight(1.9f),fontSize = 14.xfsp, style = TextStyle(textAlign = TextAlign.Center))
        Text(text = industry, modifier = Modifier.weight(1.3f), fontSize = 14.xfsp, style = TextStyle(textAlign = TextAlign.Center))
        Text(text = oilConsume, modifier = Modifier.weight(1.3f),fontSize = 14.xfsp, style = TextStyle(textAlign = TextAlign.Center))
        Text(text = oilAvgConsume, modifier = Modifier.weight(2.2f),fontSize = 14.xfsp, style = TextStyle(textAlign = TextAlign.Center))
        Text(text = avgSpeed, modifier = Modifier.weight(2.2f),fontSize = 14.xfsp, style = TextStyle(textAlign = TextAlign.Center))
    }
}


/**
 * One header cell, with the title stacked over its unit, both centred and white on the red header.
 */
@Composable
fun DetailInfoItemTile(title: String, unit: String){
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = Color.White,
            fontSize = 14.xfsp
        )
        Text(
            text = unit,
            color = Color.White,
            fontSize = 13.xfsp
        )
    }
}
