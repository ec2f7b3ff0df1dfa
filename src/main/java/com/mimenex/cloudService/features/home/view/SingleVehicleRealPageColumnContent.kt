/*
 * Renders the scrollable middle section of the single-vehicle page from a holder that bundles the
 * page's states, coroutine scope, view model and snackbar host. Invoking the holder chooses one of
 * two layouts: a centered notice that the engine is not supported, or a stack of oil, mileage,
 * detection, fuel-level, short-haul, calibration, maintenance and monthly-data blocks. The figures
 * shown come from cloudServiceHomeData, with "--" for anything missing. The click handlers are
 * built from the same function-list, expand-flag, view-model and engine-code states, so they all
 * read and change shared state. Both layouts take their weight from the stored ColumnScope, so the
 * content is meant to be emitted inside that same Column.
 */
package com.mimenex.cloudService.features.home.view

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
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloud_service.R

import kotlinx.coroutines.CoroutineScope

/** State captured by the scrollable content of the single vehicle page. */
internal class SingleVehicleRealPageColumnContent(
    val columnScope: ColumnScope,
    val isEngineSupport: State<Boolean?>,
    val dieselCarFunctionList: State<OilFunctionListModule>,
    val cloudServiceHomeData: State<CloudServiceHomeData?>,
    val scope: CoroutineScope,
    val funNotSupportExpend: MutableState<Boolean>,
    val cloudServiceViewModel: CloudServiceViewModel,
    val engineCodeForHomeData: State<String?>,
    val snackBarHostState: SnackbarHostState
)

/**
 * Makes the holder callable as a composable, so the page can write content() inside its Column.
 */
@Composable
internal operator fun SingleVehicleRealPageColumnContent.invoke() {
    /**
     * The notice needs both a connection and an explicit false. A null value, meaning support is
     * not yet known, or a lost connection falls through to the data layout. For example, offline
     * with false still shows the data blocks.
     */
    if (NetworkUtils.isConnected() && isEngineSupport.value == false) {
        Column(
            modifier = columnScope.run {
                Modifier
                    .fillMaxSize()
                    .weight(1f)
            }.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = R.mipmap.engine_not_support),
                contentDescription = "未查询到发动机信息，显示暂不支持"
            )
            Text(
                "该发动机暂不支持云服务功能",
                modifier = Modifier.padding(top = getXfdp(5)),
                color = Color(0xff999999), fontSize = getXfsp(14)
            )
        }
    } else {
        // The data layout is padded left, right and bottom through getXfdp and uses the same
        // weight-then-scroll chain, so long content scrolls within the leftover height.
        Column(
            modifier = columnScope.run {
                Modifier
                    .fillMaxWidth()
                    .padding(start = getXfdp(15), end = getXfdp(15), bottom = getXfdp(5))
                    .weight(1f)
            }.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            // Score and rank are numbers turned into text. If the home data, its oilData or the
            // field itself is null, the card shows "--". Of the three actions, only OTA is built
            // without the home data.
            OilRankVehicleAnalysisOTA(
                cloudServiceHomeData.value?.oilData?.oilConsumeScore?.toString()
                    ?: "--",
                cloudServiceHomeData.value?.oilData?.oilConsumptionRank?.toString()
                    ?: "--",
                OilRankClick(scope, dieselCarFunctionList, funNotSupportExpend, cloudServiceViewModel, engineCodeForHomeData, cloudServiceHomeData),
                { vehicleAnalysisAction(scope, dieselCarFunctionList, funNotSupportExpend, cloudServiceViewModel, engineCodeForHomeData, cloudServiceHomeData) },
                { otaAction(scope, dieselCarFunctionList, funNotSupportExpend, cloudServiceViewModel, engineCodeForHomeData) }
            )

            // These values are shown as they are, with "--" for any missing one.
            OilMileageUreaData(
                cloudServiceHomeData.value?.oilData?.avgOilConsume ?: "--",
                cloudServiceHomeData.value?.oilData?.odometer ?: "--",
                cloudServiceHomeData.value?.oilData?.rectant ?: "--"
            )

            // The detection entry has fixed text. Its action gets the shared states and view model
            // but not the home data.
            VehicleFunNavigation(
                title = "车辆检测",
                subTitle = "请根据检测结果及时维修",
                btnContent = "立即检测 >",
                resId = R.drawable.ic_vehicle_detection,
                modifier = Modifier.padding(top = getXfdp(10)),
                click = { vehicleInspectAction(scope, dieselCarFunctionList, funNotSupportExpend, cloudServiceViewModel, engineCodeForHomeData) }
            )

            // The annotated string is flattened with toString, so the title is plain text. With
            // fuelLiquidLevel "45" it reads "油箱液位     45 % ", and with no data it reads "油箱液位
            // -- %".
            VehicleFunNavigation(
                title = buildAnnotatedString {
                    append("油箱液位     ")
                    withStyle(
                        style = SpanStyle(
                            Color(0xffff6f6a),
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(
                            cloudServiceHomeData.value?.oilData?.fuelLiquidLevel
                                ?: "--"
                        )
                    }
                    append(" %")
                }.toString(),
                subTitle = "低于20%时，请及时加油",
                btnContent = "加油记录 >",
                resId = R.drawable.ic_oil_level,
                modifier = Modifier.padding(top = getXfdp(10)),
                click = { fuelTankLevelAction(scope, dieselCarFunctionList, funNotSupportExpend, cloudServiceViewModel, engineCodeForHomeData, cloudServiceHomeData) }
            )

            // ShortTruckAction is passed directly as the click, so the object itself is the
            // callable handler.
            VehicleFunNavigation(
                title = "倒短车",
                subTitle = "场景智能化识别",
                btnContent = "立即识别 >",
                resId = R.drawable.ic_daoduanche,
                modifier = Modifier.padding(top = getXfdp(10)),
                click = ShortTruckAction(scope, dieselCarFunctionList, funNotSupportExpend, cloudServiceViewModel, engineCodeForHomeData)
            )

            VehicleFunNavigation(
                title = "定制节油版标定",
                subTitle = buildAnnotatedString {
                    append("可节省油耗 ")
                    withStyle(style = SpanStyle(Color(0xfffb453f), fontWeight = FontWeight.Bold)) {
                        append("1.0")
                    }
                    append(" L/100km")
                }.toString(),
                btnContent = "",
                resId = R.drawable.ic_oil_saving,
                modifier = Modifier.padding(top = getXfdp(10)),
                click = remember(dieselCarFunctionList) {
                    CustomizedEcoVersionAction(dieselCarFunctionList, funNotSupportExpend)
                }
            )

            // Both maintenance-area actions share the page states; only the map or function action
            // also receives the snackbar host, for messages.
            MaintenanceRecordAndMap(
                MaintenanceRecordClick(cloudServiceViewModel, dieselCarFunctionList, funNotSupportExpend, engineCodeForHomeData, cloudServiceHomeData), OilFunctionClickAction(scope, cloudServiceViewModel, dieselCarFunctionList, funNotSupportExpend, cloudServiceHomeData, snackBarHostState, engineCodeForHomeData)
            )

            // The monthly-data and driving-advice actions take identical arguments and differ only
            // in the class that handles the click.
            MonthDataAndDrivingAdvice(
                MonthDataClickAction(cloudServiceViewModel, dieselCarFunctionList, funNotSupportExpend, engineCodeForHomeData, cloudServiceHomeData), DriverAdviceClickAction(cloudServiceViewModel, dieselCarFunctionList, funNotSupportExpend, engineCodeForHomeData, cloudServiceHomeData)
            )

            // A 60-unit bottom spacer is added only when the engine code equals this exact
            // literal; any other code, null or empty, gets none.
            if ((engineCodeForHomeData.value?.isNullOrEmpty() == false && engineCodeForHomeData.value == "WCP88888888")) {
                Spacer(modifier = Modifier.height(getXfdp(60)))
            }
        }
    }
}
