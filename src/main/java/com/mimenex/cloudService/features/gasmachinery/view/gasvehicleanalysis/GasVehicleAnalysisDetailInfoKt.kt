/*
 * Shows a vehicle's daily gas-use detail as a rounded date-range bar above a striped table. The
 * page function holds the start and end date strings. It asks the view model to fetch detail for
 * the engine code when first composed, when the route changes, and after each range chosen in the
 * date picker, and it copies a chosen range back into the view model. The table rows come from the
 * list parameter, not from the fetch result. Each entry becomes one row of five centred texts
 * under a red header of five title-and-unit tiles.
 */
package com.mimenex.cloudService.features.gasmachinery.view.gasvehicleanalysis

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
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
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.widget.datepicker.CustomDateRangePicker
import com.mimenex.cloudService.features.gasmachinery.vm.GasVehicleAnalysisViewModel
import com.mimenex.cloudService.model.response.VehicleAnalysisDetailInfo
import com.mimenex.cloud_service.R
import com.mimenex.unitrade.utils.DateUtils
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Forwards every argument to the page function and leaves its view model to the hiltViewModel
 * default.
 */
@Composable
fun GasVehicleAnalysisDetailInfo(
    navController: NavHostController,
    engineCode: String,
    cloudServiceType: Int,
    vehicleDataDetailInfoList: List<VehicleAnalysisDetailInfo>
) {
    GasVehicleAnalysisDetailInfoRealPage(navController, engineCode, cloudServiceType, vehicleDataDetailInfoList)
}

/**
 * Takes the view model as a defaulted parameter, so a caller can pass its own instance instead of
 * the one hiltViewModel supplies.
 */
@Composable
fun GasVehicleAnalysisDetailInfoRealPage(
    navController: NavHostController,
    engineCode: String,
    cloudServiceType: Int,
    vehicleDataDetailInfoList: List<VehicleAnalysisDetailInfo>,
    gasVehicleAnalysisViewModel: GasVehicleAnalysisViewModel = hiltViewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    // Shared with CustomDateRangePicker as its isShow state. The date bar sets it to true on
    // click.
    val showDatePicker = remember { mutableStateOf(false) }
    // The initial range is read once and then remembered. For cloudServiceType 1105 it is a fixed
    // month. Otherwise it is the range last stored on the view model, which the picker callback
    // writes back, so a fresh page opens on the last chosen range.
    var startDate by
    remember { mutableStateOf(if (cloudServiceType == 1105) "2023-09-01" else gasVehicleAnalysisViewModel.startDateForDetail) }
    var endDate by remember { mutableStateOf(if (cloudServiceType == 1105) "2023-09-30" else gasVehicleAnalysisViewModel.endDateForDetail) }

    val currentDestination = navController.currentDestination
    // Keyed on the route, so the fetch runs on first composition and again whenever the current
    // destination's route changes, using the dates held at that moment.
    LaunchedEffect(currentDestination?.route) {
        gasVehicleAnalysisViewModel.getGasVehicleDetail(engineCode, startDate, endDate)
    }

    // The whole bar is one click target. The icons and date texts are only labels, and tapping any
    // of them opens the same picker.
    Row(
        modifier = Modifier
            .padding(top = 17.xfdp)
            .fillMaxWidth()
            .height(50.xfdp)
            .background(color = Color.White, shape = RoundedCornerShape(8.xfdp))
            .clip(RoundedCornerShape(8.xfdp))
            .clipToBounds()
            .debouncedClickable(
                onClick = {
                    showDatePicker.value = true
                }
            )
            .padding(horizontal = 21.xfdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_data_picker),
            contentDescription = null,
            modifier = Modifier
                .height(17.58.xfdp)
                .width(17.48.xfdp),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = startDate,
            modifier = Modifier
                .padding(start = 10.xfdp),
            fontSize = 14.xfsp,
        )
        // Weight 1 makes the tilde take all the space left between the two date groups, which
        // pushes the end date to the right edge.
        Text(
            text = "~",
            modifier = Modifier.weight(1f),
            fontSize = 24.xfsp,
            textAlign = TextAlign.Center
        )
        Image(
            painter = painterResource(id = R.drawable.ic_data_picker),
            contentDescription = null,
            modifier = Modifier
                .height(17.58.xfdp)
                .width(17.48.xfdp),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = endDate,
            modifier = Modifier
                .padding(start = 10.xfdp),
            fontSize = 14.xfsp,
        )
    }

    // For 1105 the picker is never composed, so the fixed range set above cannot be changed from
    // this page.
    if (cloudServiceType != 1105) {
        CustomDateRangePicker(
            isShow = showDatePicker,
            dateRangePickerState = rememberDateRangePickerState(
                selectableDates = object : SelectableDates {

                    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                        // The picker passes UTC midnight of each day. Compared with the local wall-clock
                        // time read as UTC, today is selectable and future days are not.
                        val now = Date().time
                        return utcTimeMillis <= now + TimeZone.getDefault().getOffset(now)
                    }
                },
            )
        ) { startTime, endTime ->
            startDate = DateUtils.timeStamp2DateStr(startTime, "yyyy-MM-dd")
            endDate = DateUtils.timeStamp2DateStr(endTime, "yyyy-MM-dd")
            gasVehicleAnalysisViewModel.startDateForDetail = startDate
            gasVehicleAnalysisViewModel.endDateForDetail = endDate
            // Launched in the remembered composition scope, so the fetch is cancelled if this page
            // leaves composition.
            coroutineScope.launch {
                gasVehicleAnalysisViewModel.getGasVehicleDetail(engineCode, startDate, endDate)
            }
        }
    }

    Column(
        modifier = Modifier
            .padding(top = 17.xfdp)
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(8.xfdp))
            .clip(RoundedCornerShape(8.xfdp))
            .clipToBounds()
    ) {
        // The header tiles are spaced evenly and have no weights, so their columns do not line up
        // exactly with the weighted columns of the data rows.
        Row(
            modifier = Modifier
                .padding(start = 1.xfdp, top = 16.xfdp, end = 1.xfdp)
                .fillMaxWidth()
                .height(60.xfdp)
                .background(
                    shape = RoundedCornerShape(8.xfdp),
                    color = Color(0xFFFD4642)
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            GasDetailInfoItemTile("日期", "(月-日)")
            GasDetailInfoItemTile("里程", "(km)")
            GasDetailInfoItemTile("耗气量", "(kg)")
            GasDetailInfoItemTile("平均气耗", "(kg/100km)")
            GasDetailInfoItemTile("平均车速", "(km/h)")
        }

        Column(
            modifier = Modifier
                .padding(start = 0.xfdp, top = 0.xfdp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(state = rememberScrollState())
        ) {
            vehicleDataDetailInfoList.forEachIndexed { index, item ->
                key(item) {
                    // Dropping the first five characters turns a yyyy-MM-dd string into MM-dd,
                    // matching the header's month-day unit. A null date, like any other null
                    // field, shows as "--".
                    val date = item.dt?.substring(5) ?: "--"
                    val odometer = item.odometer ?: "--"
                    val oilComsumption = item.oilConsumption ?: "--"
                    val avgOilConsumption = item.avgOilConsumption ?: "--"
                    val avgSpeed = item.avgSpeed ?: "--"
                    GasDetailInfoItem(
                        index,
                        date,
                        odometer,
                        oilComsumption,
                        avgOilConsumption,
                        avgSpeed
                    )
                }
            }
        }
    }
}

/**
 * 气耗云服务详情信息产品台账
 */
@Composable
fun GasDetailInfoItem(
    indexNum: Int,
    infoData: String,
    industry: String,
    oilConsume: String,
    oilAvgConsume: String,
    avgSpeed: String
) {
    // Even indexes get a white background and odd ones light grey, so rows 0, 2, 4 alternate with
    // rows 1, 3, 5 as stripes.
    Row(
        modifier = Modifier
            .padding(start = 1.xfdp, top = 1.xfdp, end = 1.xfdp)
            .fillMaxWidth()
            .height(40.xfdp)
            .background(color = if (indexNum % 2 == 0) Color(0xFFFFFFFF) else Color(0xFFF4F5F7)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Despite its name this is a TextStyle. It centres each text inside its weighted cell.
        val textModifier = TextStyle(textAlign = TextAlign.Center)
        // The weights sum to 9. The date takes 1.8/9 = 20% of the width, the next two columns
        // about 14% each, and the last two about 26% each.
        Text(text = infoData, modifier = Modifier.weight(1.8f), fontSize = 14.xfsp, style = textModifier)
        Text(text = industry, modifier = Modifier.weight(1.3f), fontSize = 14.xfsp, style = textModifier)
        Text(text = oilConsume, modifier = Modifier.weight(1.3f), fontSize = 14.xfsp, style = textModifier)
        Text(text = oilAvgConsume, modifier = Modifier.weight(2.3f), fontSize = 14.xfsp, style = textModifier)
        Text(text = avgSpeed, modifier = Modifier.weight(2.3f), fontSize = 14.xfsp, style = textModifier)
    }
}

/**
 * 气耗云服务详情信息产品台账标题
 */
@Composable
fun GasDetailInfoItemTile(title: String, unit: String) {
    // Stacks the title over its unit in white and centres them. Its width follows its text,
    // because the caller passes no modifier.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(text = title, fontSize = 14.xfsp, color = Color.White)
        Text(text = unit, fontSize = 13.xfsp, color = Color.White)
    }
}
