/*
 * Renders the machinery vehicle section of the cloud service home page as a composable called like
 * a function. Invoke reads the engine support flag, home data and engine code from Compose State
 * objects, so reading them during composition makes the content recompose when they change. When
 * online and support is explicitly false it shows a centered placeholder. Otherwise it builds a
 * scrolling column with score and rank, three summary figures, and inspection, real-time, fuel
 * tank and location entries. Each entry gets its own handler object built from the same coroutine
 * scope, view model, function list state and mutable expand flag.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloudService.features.home.view.LocationMapItem
import com.mimenex.cloudService.features.home.view.MachineryFunctionListModule
import com.mimenex.cloudService.features.home.view.OilRankVehicleAnalysisOTA
import com.mimenex.cloudService.features.home.view.VehicleFunNavigation
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloud_service.R
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the caller's ColumnScope because Modifier.weight is only available inside that scope, so
 * invoke must be called as a direct child of the Column that scope belongs to.
 */
internal class MachineryVehicleRealPageContent(
    private val columnScope: ColumnScope,
    val isEngineSupportState: State<Boolean?>,
    val machineryCarFunctionListState: State<MachineryFunctionListModule>,
    val cloudServiceHomeDataState: State<CloudServiceHomeData?>,
    val funNotSupportExpendState: MutableState<Boolean>,
    val coroutineScope: CoroutineScope,
    val cloudServiceViewModel: CloudServiceViewModel,
    val engineCodeForHomeDataState: State<String?>,
    val snackBarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke() {
        // A null support value is not false, so unknown support falls through to the full list.
        // Being offline does too: offline with support false still shows the list.
        if (NetworkUtils.isConnected() && isEngineSupportState.value == false) {
            // Engine not supported: show a placeholder instead of the function list
            Column(
                modifier = with(columnScope) {
                    // weight(1f) takes the parent Column's leftover height, and verticalScroll is
                    // chained after the scope block so the content can scroll past that height.
                    Modifier
                        .fillMaxSize()
                        .weight(1f)
                }.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.mipmap.engine_not_support),
                    contentDescription = "未查询到发动机信息，显示暂不支持"
                )
                Text(
                    text = "该发动机暂不支持云服务功能",
                    modifier = Modifier.padding(top = 5.xfdp),
                    color = Color(0xFF999999),
                    fontSize = 14.xfsp
                )
            }
        } else {
            // Unlike the placeholder, this fills only the width and adds side and bottom padding.
            // Height still comes from weight(1f), and the scroll lets the entries below overflow
            // it.
            Column(
                modifier = with(columnScope) {
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 15.xfdp, end = 15.xfdp, bottom = 5.xfdp)
                        .weight(1f)
                }.verticalScroll(rememberScrollState())
            ) {
                // Score goes in oilConsumeScoreText and rank in oilConsumptionRankText. Either
                // shows "--" when the home data, machineryData or the field is null.
                val oilConsumeScoreText = cloudServiceHomeDataState.value?.machineryData?.oilConsumeScore?.toString() ?: "--"
                val oilConsumptionRankText = cloudServiceHomeDataState.value?.machineryData?.oilConsumptionRank?.toString() ?: "--"
                // Keyed on the State object itself, not its value, so one action instance survives
                // recompositions while the list changes. The other handlers below are rebuilt on
                // every recomposition.
                val onRankClick = remember(machineryCarFunctionListState) {
                    GasRankNotSupportedAction(machineryCarFunctionListState, funNotSupportExpendState)
                }
                // Arguments are positional: score text, rank text, rank click action, analysis
                // navigation action, then OTA handler.
                OilRankVehicleAnalysisOTA(
                    oilConsumeScoreText,
                    oilConsumptionRankText,
                    onRankClick,
                    VehicleAnalysisNavigationAction(
                        coroutineScope,
                        machineryCarFunctionListState,
                        funNotSupportExpendState,
                        cloudServiceViewModel,
                        engineCodeForHomeDataState,
                        cloudServiceHomeDataState
                    ),
                    OtaHandler(
                        coroutineScope,
                        machineryCarFunctionListState,
                        funNotSupportExpendState,
                        cloudServiceViewModel,
                        engineCodeForHomeDataState
                    )
                )
                // Each figure falls back to "--" when home data, machineryData or the field is
                // null, as with score and rank, but without toString.
                val numberDisplay7DayAvgOilConsume = cloudServiceHomeDataState.value?.machineryData?.sevenDayAvgOilConsume ?: "--"
                val number30DayAttendanceRate = cloudServiceHomeDataState.value?.machineryData?.thirtyDayAttendanceRate ?: "--"
                val number7DayWorkingHour = cloudServiceHomeDataState.value?.machineryData?.sevenDayWorkingHour ?: "--"
                MachineryMileageUreaData(
                    numberDisplay7DayAvgOilConsume,
                    number30DayAttendanceRate,
                    number7DayWorkingHour
                )
                // The inspection and real-time handlers get the five shared inputs but not the
                // home data state, unlike the fuel tank and analysis handlers.
                VehicleFunNavigation("设备检测", "请根据检测结果及时维修", "立即检测 >", R.drawable.ic_vehicle_detection, Modifier.padding(top = 10.xfdp), MachineryInspectHandler(
                    coroutineScope,
                    machineryCarFunctionListState,
                    funNotSupportExpendState,
                    cloudServiceViewModel,
                    engineCodeForHomeDataState,
                ))
                VehicleFunNavigation("实时工况", "实时查看设备动态详情", "立即查看 >", R.mipmap.icon_realtime, Modifier.padding(top = 10.xfdp), FuelTankLevelRealtimeHandler(
                    coroutineScope,
                    machineryCarFunctionListState,
                    funNotSupportExpendState,
                    cloudServiceViewModel,
                    engineCodeForHomeDataState
                ))
                // The label reaches VehicleFunNavigation as the plain text of the annotated
                // string, through toString.
                VehicleFunNavigation(
                    buildAnnotatedString {
                        append("油箱液位     ")
                        withStyle(
                            SpanStyle(
                                color = Color(0xFFFF6F6A),
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // A missing level gives "油箱液位     -- %", and a level of 35 gives "油箱液位
                            // 35 %".
                            append(cloudServiceHomeDataState.value?.machineryData?.fuelLiquidLevel ?: "--")
                        }
                        append(" %")
                    }.toString(),
                    "低于20%时，请及时加油",
                    "加油记录 >",
                    R.drawable.ic_oil_level,
                    Modifier.padding(top = 10.xfdp),
                    FuelTankLevelPageHandler(
                        coroutineScope,
                        machineryCarFunctionListState,
                        funNotSupportExpendState,
                        cloudServiceViewModel,
                        engineCodeForHomeDataState,
                        cloudServiceHomeDataState
                    )
                )
                // Only this handler receives snackBarHostState, and it takes the view model before
                // the function list state, unlike the others.
                LocationMapItem(Modifier.padding(top = 10.xfdp).height(110.xfdp),
                    MachineryFunctionClickHandler(
                        coroutineScope,
                        cloudServiceViewModel,
                        machineryCarFunctionListState,
                        funNotSupportExpendState,
                        cloudServiceHomeDataState,
                        snackBarHostState,
                        engineCodeForHomeDataState
                    )
                )
                val engineCode = engineCodeForHomeDataState.value

                // A 60dp spacer is appended at the end only when the engine code equals this
                // literal. A null or any other code adds nothing.
                val isDemoEngineCode = engineCode?.isNotEmpty() == true && engineCode == "WCP88888888"
                if(isDemoEngineCode){
                    Spacer(
                        modifier = Modifier.height(60.xfdp)
                    )
                }
            }
        }
    }
}
