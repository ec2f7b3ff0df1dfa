/*
 * Renders the scrollable body of a gas-engine vehicle page, choosing between a feature dashboard
 * and a "not supported" placeholder. The dashboard reads the nullable home data through its State
 * and shows "--" wherever the data or a field is missing. Each tappable card gets a handler object
 * built from the same shared inputs: the function list, the funNotSupportExpend flag, the view
 * model and the engine code, plus the coroutine scope, home data or snackbar host where a handler
 * needs them. The States are passed in whole and read with .value here, so a change to any of them
 * recomposes this content.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.foundation.layout.Spacer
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
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.features.home.view.GasFunctionListModule
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData

import kotlinx.coroutines.CoroutineScope

/**
 * The ColumnScope receiver is required because both branches use Modifier.weight, so this must be
 * called from inside a parent Column, where it takes the height that remains after its siblings.
 */
@Composable
internal fun ColumnScope.GasSingleVehicleRealPageColumnContent(
    isEngineSupport: State<Boolean>,
    gasCarFunctionList: State<GasFunctionListModule>,
    cloudServiceHomeData: State<CloudServiceHomeData?>,
    funNotSupportExpend: MutableState<Boolean>,
    scope: CoroutineScope,
    cloudServiceViewModel: CloudServiceViewModel,
    engineCodeForHomeData: State<String?>,
    snackBarHostState: SnackbarHostState
) {
    // The "not supported" page is only shown when online and the engine is known to be unsupported
    when {
        // The dashboard is shown when offline as well as when the engine is supported: offline and
        // unsupported gives the dashboard, while online and unsupported gives the placeholder.
        // isEngineSupport is observed State, but NetworkUtils.isConnected() is a plain call, so a
        // change in connectivity alone does not recompose this branch.
        !NetworkUtils.isConnected() || isEngineSupport.value -> {
            // weight(1f) gives the column a bounded height before verticalScroll is applied, so
            // the cards scroll inside the leftover space instead of growing the parent.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 15.xfdp, end = 15.xfdp, bottom = 5.xfdp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                /**
                 * 燃气发动机车型油耗排名、车辆分析(风控分析)、远程OTA升级
                 */
                GasRankVehicleAnalysisOTA(
                    gasConsumeScore = (cloudServiceHomeData.value?.gasData?.oilConsumeScore?.toString()
                        ?: "--"),
                    gasConsumptionRank = (cloudServiceHomeData.value?.gasData?.oilConsumptionRank?.toString()
                        ?: "--"),
                    gasRankClick = remember(gasCarFunctionList) {
                        // Keyed on the State object rather than its value, so the same handler
                        // instance survives recomposition for as long as the caller passes the
                        // same State. funNotSupportExpend is not part of the key. Most of the
                        // other handlers below are constructed anew on every recomposition.
                        GasRankCheckAction(
                            gasCarFunctionList = gasCarFunctionList,
                            funNotSupportExpend = funNotSupportExpend
                        )
                    },
                    vehicleAnalysisClick = VehicleAnalysisClickHandler(
                        scope = scope,
                        gasCarFunctionList = gasCarFunctionList,
                        funNotSupportExpend = funNotSupportExpend,
                        cloudServiceViewModel = cloudServiceViewModel,
                        engineCodeForHomeData = engineCodeForHomeData,
                        cloudServiceHomeData = cloudServiceHomeData
                    ),
                    otaClick = OtaClickHandler(
                        scope = scope,
                        gasCarFunctionList = gasCarFunctionList,
                        funNotSupportExpend = funNotSupportExpend,
                        cloudServiceViewModel = cloudServiceViewModel,
                        engineCodeForHomeData = engineCodeForHomeData
                    )
                )
                /**
                 * 总里程、尿素液位、平均100km油耗
                 */
                GasMileageUreaData(
                    avgGasConsume = cloudServiceHomeData.value?.gasData?.avgOilConsume
                        ?: "--",
                    odometer = cloudServiceHomeData.value?.gasData?.odometer
                        ?: "--",
                    rectant = cloudServiceHomeData.value?.gasData?.rectant
                        ?: "--"
                )
                /**
                 *  车辆检测界面
                 */
                VehicleFunNavigation(
                    "车辆检测",
                    "请根据检测结果及时维修",
                    "立即检测 >",
                    R.drawable.ic_vehicle_detection,
                    modifier = Modifier.padding(top = 10.xfdp),
                    VehicleInspectClickHandler(
                        scope,
                        gasCarFunctionList,
                        funNotSupportExpend,
                        cloudServiceViewModel,
                        engineCodeForHomeData
                    )
                )

                /**
                 * 燃料液位
                 */
                VehicleFunNavigation(
                    "燃料液位     ${cloudServiceHomeData.value?.gasData?.fuelLiquidLevel ?: "--"} %",
                    subTitle = "低于20%时，请及时加气",
                    btnContent = "加气记录 >",
                    resId = R.drawable.ic_oil_level,
                    modifier = Modifier.padding(top = 10.xfdp),
                    FuelTankClickHandler(
                        scope,
                        gasCarFunctionList,
                        funNotSupportExpend,
                        cloudServiceViewModel,
                        engineCodeForHomeData,
                        cloudServiceHomeData
                    )
                )

                /**
                 * 可节约气耗
                 */
                VehicleFunNavigation(
                    "定制节气版标定",
                    "可节约气耗 ${
                        buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFFFB453F),
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append("1.0")
                            }
                        }
                    } kg/100km",
                    "",
                    R.drawable.ic_oil_saving,
                    modifier = Modifier.padding(top = 10.xfdp),
                    remember(gasCarFunctionList) {
                        // Same remember pattern as the rank handler: the handler is rebuilt only
                        // when a different gasCarFunctionList State instance is passed in.
                        CustomizedEcoClickHandler(gasCarFunctionList, funNotSupportExpend)
                    }
                )

                /**
                 *保养清单、保养地图
                 */
                MaintenanceRecordAndMap(
                    MaintenanceRecordClickHandler(
                        cloudServiceViewModel,
                        gasCarFunctionList,
                        funNotSupportExpend,
                        engineCodeForHomeData
                    ),
                    LocationNavigateAction(
                        scope,
                        cloudServiceViewModel,
                        gasCarFunctionList,
                        funNotSupportExpend,
                        cloudServiceHomeData,
                        snackBarHostState,
                        engineCodeForHomeData
                    )
                )
                /**
                 * 月度数据、驾驶建议
                 */
                MonthDataAndDrivingAdvice(
                    MonthlyDataClickHandler(
                        cloudServiceViewModel,
                        gasCarFunctionList,
                        funNotSupportExpend,
                        engineCodeForHomeData,
                        cloudServiceHomeData
                    ),
                    DrivingAdviceClickHandler(
                        cloudServiceViewModel,
                        gasCarFunctionList,
                        funNotSupportExpend,
                        engineCodeForHomeData,
                        cloudServiceHomeData
                    )
                )
                // run on a null engine code yields null, so the when falls through to else and
                // adds nothing. The bottom spacer is added only on an exact match: "WCP88888888"
                // gives true and a 60 xfdp gap at the end of the scroll content, while an empty
                // string or any other code gives false.
                when (engineCodeForHomeData.value?.run { if (isNotEmpty() && this == "WCP88888888") true else false }) {
                    true -> Spacer(Modifier.height(60.xfdp))
                    else -> {}
                }
            }
        }

        else -> {
            // fillMaxSize together with Arrangement.Center centres the image and message within
            // the weighted space, and verticalScroll keeps them reachable when that space is
            // shorter than the content.
            Column(
                Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The contentDescription holds the text read out by accessibility services for
                // this image.
                Image(
                    painter = painterResource(R.mipmap.engine_not_support),
                    contentDescription = "未查询到发动机信息，显示暂不支持"
                )
                // The text uses xfsp and xfdp, the same size extensions that the dashboard branch
                // uses.
                Text(
                    "该发动机暂不支持云服务功能", fontSize = 14.xfsp, color = Color(
                        0xFF999999
                    ),
                    modifier = Modifier.padding(top = 5.xfdp)
                )
            }
        }
    }
}
