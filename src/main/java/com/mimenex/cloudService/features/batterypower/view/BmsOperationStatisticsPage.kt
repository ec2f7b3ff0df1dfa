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

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun BmsOperationStatisticsPage(navController: NavHostController, vin: String) {
    BmsOperationStatisticsHomePage(navController, vin)
}


/**
 * Without an explicit model, hiltViewModel() supplies one scoped to the current navigation entry.
 * The model must provide all the LiveData observed below.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun BmsOperationStatisticsHomePage(
    navController: NavHostController,
    vin: String,
    model: BmsOperationStatisticsModel = hiltViewModel(),
) {
    val scope = rememberCoroutineScope()
    val queryOver = model.dataQueryOver.observeAsState()

    // 1 = charging, 2 = discharging. The page opens on charging.
    val timeType = remember {
        mutableIntStateOf(1)
    }

    // Selected period for the capacity chart. The button index is sent as the period: 1 month, 2
    // week, 3 day.
    val isButtonSelected = remember {
        mutableIntStateOf(1)
    }
//    历史图表
    val HistoryButtonSelected = remember {
        // Selected range for the history chart. Button indices are 1, 3 and 10, equal to the day
        // count in each title, not positions 1 to 3. Starts on 1 (今天).
        mutableIntStateOf(1)
    }
    //    历史数据
    val HistoryItemButtonSelected = remember {
        // Selected history chart kind, 1 to 4. It is sent to updateRunHistoryReal and, as a
        // string, to HistoryData.
        mutableIntStateOf(1)
    }
    //    时长数据
    val TimeItemButtonSelected = remember {
        // Starts at 2, so 按年 is highlighted on first display.
        mutableIntStateOf(2)
    }

    // Remembered per navController, so every recomposition passes the same NavActions instance
    // below.
    val navActions = remember(navController) {
        NavActions(navController)
    }
    // Called on every recomposition, not once. The model receives the same remembered instance
    // each time unless navController changes.
    model.setupNavActions(navActions)

    val context = LocalContext.current
    val currentDestination = navController.currentDestination

    // Runs once on first composition and again whenever the route read here differs on a later
    // recomposition. The load is launched on the composable's scope, so it is tied to this page
    // rather than to the effect.
    LaunchedEffect(currentDestination?.route) {
        scope.launch {
            loadBmsOperationStatistics(model, vin)
        }
    }

    val statisticData by model.statisticData.observeAsState()
    val batteryCapacity = model.batteryCapacity.observeAsState()
    val runTime by model.runTime.observeAsState()
    val runHistory by model.runHistory.observeAsState()

    // All insets are zero, so the Scaffold adds no system-bar padding. innerPadding is zero here
    // unless bars are added.
    Scaffold(modifier = Modifier.imePadding(), contentWindowInsets = WindowInsets(0.xfdp, 0.dp, 0.dp, 0.dp)) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding)
        ) {
            // innerPadding is applied by the parent Column as well. With zero content insets it
            // adds nothing here.
            Box(modifier = Modifier.padding(innerPadding)) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 15.xfdp, top = 38.xfdp, end = 15.xfdp, bottom = 0.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Image(
                        painter = painterResource(R.mipmap.chevron_left),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = { model.navigateBack() })
                    )
                    Text(
                        text = "运行统计",
                        fontSize = 18.xfsp,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        color = Color.Black
                    )
                }
            }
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
                // The Box stacks the background image, the title and the totals. Later children
                // are drawn on top of earlier ones.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .fillMaxWidth()
                ) {
                    // The header background follows timeType: charging image for 1, discharge
                    // image for any other value.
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

                    // The switch is drawn inside the same Box as the totals row, so it overlays
                    // the header image rather than taking space below it.
                    Box {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 25.xfdp, top = 36.xfdp),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Before statisticData arrives, the safe call yields null, and
                            // toString() renders the literal text "null". The same holds for every
                            // value read from statisticData below.
                            StatisticItem(
                                title = "总充电时长",
                                value = statisticData?.chargetTime.toString(),
                            )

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

                // Only the bottom corners are rounded, so this card joins the header box above it
                // without a gap.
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
                        if (timeType.intValue == 1) {
                            // The key is the remembered state holder, not its value, so the key
                            // itself never changes. The effect restarts only because switching
                            // timeType removes this branch from composition and adds the other,
                            // which starts its own effect.
                            LaunchedEffect(timeType) {
                                // These jobs run on the page scope, independently of the effect
                                // and of each other. They are not ordered against the statistics
                                // request below, and leaving this branch does not cancel them.
                                scope.launch {
                                    model.refreshVehicleStateList()
                                }
                                // Period 1 is the month view, matching the selector reset below.
                                model.getChargingDetailStatistics(vin, 1)

                                scope.launch {
                                    model.clearConfirmDateSelect()

                                }
                                // Resets the period selector to month on every
                                // charging/discharging switch, so the highlighted button matches
                                // the period-1 request above.
                                isButtonSelected.intValue = 1

                            }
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
                            // Mirror of the charging branch. It restarts each time the discharge
                            // branch enters composition.
                            LaunchedEffect(timeType) {
                                scope.launch {
                                    model.refreshVehicleStateList()
                                }
                                model.getDischargeDetailStatistics(vin, 1)

                                scope.launch {
                                    model.clearConfirmDateSelect()

                                }
                                // Same reset to month as in the charging branch.
                                isButtonSelected.intValue = 1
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

                    // Renders the capacity chart from model data. Its content changes with the
                    // period and timeType requests above.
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
                        // The button index is passed directly as the period to the detail request.
                        // Changing an index changes what is fetched, not just the highlight.
                        RunningDataItemTitle(
                            index = 1,
                            title = "月",
                            width = 80,
                            selectedIndex = isButtonSelected.intValue,
                            onSelect = {
                                scope.launch {
                                    // The selection is updated before the request, so the
                                    // highlight changes even if the request fails. Refresh and
                                    // clear run as separate jobs on the page scope.
                                    model.refreshVehicleStateList()
                                }
                                isButtonSelected.intValue = it
                                if (timeType.intValue == 1) {
                                    // Which request is used depends on timeType at click time, so
                                    // the period buttons serve both charging and discharging.
                                    model.getChargingDetailStatistics(vin, it)
                                } else {
                                    model.getDischargeDetailStatistics(vin, it)
                                }
                                scope.launch {
                                    model.clearConfirmDateSelect()
                                }

                            }
                        )
                        RunningDataItemTitle(
                            index = 2,
                            title = "周",
                            width = 80,
                            selectedIndex = isButtonSelected.intValue,
                            onSelect = {
                                scope.launch {
                                    model.refreshVehicleStateList()
                                }
                                isButtonSelected.intValue = it
                                if (timeType.intValue == 1) {
                                    model.getChargingDetailStatistics(vin, it)
                                } else {
                                    model.getDischargeDetailStatistics(vin, it)
                                }
                                scope.launch {
                                    model.clearConfirmDateSelect()
                                }

                            }
                        )
                        RunningDataItemTitle(
                            index = 3,
                            title = "日",
                            width = 80,
                            selectedIndex = isButtonSelected.intValue,
                            onSelect = {
                                scope.launch {
                                    model.refreshVehicleStateList()
                                }
                                isButtonSelected.intValue = it
                                if (timeType.intValue == 1) {
                                    model.getChargingDetailStatistics(vin, it)
                                } else {
                                    model.getDischargeDetailStatistics(vin, it)
                                }
                                scope.launch {
                                    model.clearConfirmDateSelect()
                                }
                            }
                        )
                    }
                }

                // Run-time card. Its data comes only from updateRunHistoryTime and the runTime
                // LiveData, independent of timeType.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 22.xfdp)
                        .background(Color.White, RoundedCornerShape(8.xfdp))
                ) {
                    OperationDurationRow(
                        iconRes = R.mipmap.bms_star,
                        title = "运行时长"
                    )
                    Spacer(modifier = Modifier.height(26.xfdp))

                    // A null runTime shows as an empty chart rather than failing.
                    workingTimeData(
                        unit1 = "",
                        unit2 = "",
                        data = runTime ?: emptyList()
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
                        // 全部 sends an empty string as the time type. Only this button also
                        // refreshes the vehicle state list and clears the date selection.
                        TimeDataItemTitle(
                            index = 1,
                            title = "全部",
                            width = 80,
                            selectedIndex = TimeItemButtonSelected.intValue,
                            onSelect = {
                                TimeItemButtonSelected.intValue = it
                                scope.launch {
                                    model.refreshVehicleStateList()
                                }
                                model.updateRunHistoryTime(vin, "")
                                scope.launch {
                                    model.clearConfirmDateSelect()
                                }
                            }
                        )
                        // Unlike 全部, this button and 按月 only update the run-time query. The
                        // vehicle state list and date selection are left as they are.
                        TimeDataItemTitle(
                            index = 2,
                            title = "按年",
                            width = 80,
                            selectedIndex = TimeItemButtonSelected.intValue,
                            onSelect = {
                                TimeItemButtonSelected.intValue = it
                                model.updateRunHistoryTime(vin, "years")
                            }
                        )
                        TimeDataItemTitle(
                            index = 3,
                            title = "按月",
                            width = 80,
                            selectedIndex = TimeItemButtonSelected.intValue,
                            onSelect = {
                                TimeItemButtonSelected.intValue = it
                                model.updateRunHistoryTime(vin, "month")
                            }
                        )
                    }
                }

                // History chart card. Its request always combines HistoryItemButtonSelected and
                // HistoryButtonSelected.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 22.xfdp)
                        .background(Color.White, RoundedCornerShape(8.xfdp))
                ) {
                    OperationDurationRow(
                        iconRes = R.mipmap.bms_star,
                        title = "历史图表"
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
                        // Changing the chart kind keeps the current day range, so both selections
                        // are always sent together.
                        HistoryItemTitle(
                            index = 1,
                            title = "最高/最低电压",
                            width = 104,
                            selectedIndex = HistoryItemButtonSelected.intValue,
                            onSelect = {
                                HistoryItemButtonSelected.intValue = it
                                scope.launch {
                                    model.refreshVehicleStateList()
                                }
                                model.updateRunHistoryReal(vin, it, HistoryButtonSelected.intValue)
                                scope.launch {
                                    model.clearConfirmDateSelect()

                                }
                            }
                        )
                        HistoryItemTitle(
                            index = 2,
                            title = "总电压",
                            width = 58,
                            selectedIndex = HistoryItemButtonSelected.intValue,
                            onSelect = {
                                HistoryItemButtonSelected.intValue = it
                                scope.launch {
                                    model.refreshVehicleStateList()
                                }
                                model.updateRunHistoryReal(vin, it, HistoryButtonSelected.intValue)
                                scope.launch {
                                    model.clearConfirmDateSelect()

                                }
                            }
                        )
                        HistoryItemTitle(
                            index = 3,
                            title = "最高/最低温度",
                            width = 104,
                            selectedIndex = HistoryItemButtonSelected.intValue,
                            onSelect = {
                                HistoryItemButtonSelected.intValue = it
                                scope.launch {
                                    model.refreshVehicleStateList()
                                }
                                model.updateRunHistoryReal(vin, it, HistoryButtonSelected.intValue)
                                scope.launch {
                                    model.clearConfirmDateSelect()

                                }
                            }
                        )
                        HistoryItemTitle(
                            index = 4,
                            title = "总电流",
                            width = 58,
                            selectedIndex = HistoryItemButtonSelected.intValue,
                            onSelect = {
                                HistoryItemButtonSelected.intValue = it
                                scope.launch {
                                    model.refreshVehicleStateList()
                                }
                                model.updateRunHistoryReal(vin, it, HistoryButtonSelected.intValue)
                                scope.launch {
                                    model.clearConfirmDateSelect()

                                }
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(26.xfdp))

                    // The chart kind is passed as its index text, "1" to "4". A null runHistory
                    // shows as an empty chart.
                    HistoryData(
                        unit1 = "",
                        unit2 = "",
                        type = HistoryItemButtonSelected.intValue.toString(),
                        data = runHistory ?: emptyList()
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
                        // Indices are 1, 3 and 10, not consecutive, because each index is sent as
                        // the day range for the history request.
                        HistoryClickTitle(
                            index = 1,
                            title = "今天",
                            width = 80,
                            selectedIndex = HistoryButtonSelected.intValue,
                            onSelect = {
                                HistoryButtonSelected.intValue = it
                                scope.launch {
                                    model.refreshVehicleStateList()
                                }
                                model.updateRunHistoryReal(vin, HistoryItemButtonSelected.intValue, it)
                                scope.launch {
                                    model.clearConfirmDateSelect()
                                }
                            }
                        )
                        // Index 3 is sent as the range for 近3天.
                        HistoryClickTitle(
                            index = 3,
                            title = "近3天",
                            width = 80,
                            selectedIndex = HistoryButtonSelected.intValue,
                            onSelect = {
                                HistoryButtonSelected.intValue = it
                                scope.launch {
                                    model.refreshVehicleStateList()
                                }
                                model.updateRunHistoryReal(vin, HistoryItemButtonSelected.intValue, it)
                                scope.launch {
                                    model.clearConfirmDateSelect()
                                }
                            }
                        )
                        // Index 10 is sent as the range for 近10天.
                        HistoryClickTitle(
                            index = 10,
                            title = "近10天",
                            width = 80,
                            selectedIndex = HistoryButtonSelected.intValue,
                            onSelect = {
                                HistoryButtonSelected.intValue = it
                                scope.launch {
                                    model.refreshVehicleStateList()
                                }
                                model.updateRunHistoryReal(vin, HistoryItemButtonSelected.intValue, it)
                                scope.launch {
                                    model.clearConfirmDateSelect()
                                }
                            }
                        )

                    }
                }
            }
        }
    }
}
